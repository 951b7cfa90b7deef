/*
 * Reacts to a filter pick by resetting the fragment's original bitmap and setting the engine
 * filter. For any filter except NONE it then asks for a filtered bitmap asynchronously; for NONE
 * it shows the unfiltered bitmap at once.
 */
package brivador.beautyplus.beautypluscamera.ui;

import brivador.beautyplus.beautypluscamera.magic.adapter.BFilterAdapter;
import brivador.beautyplus.magicfilter.MagicEngine;
import brivador.beautyplus.magicfilter.filter.helper.BMagicFilterFactory;
import brivador.beautyplus.magicfilter.filter.helper.BMagicFilterType;

class BProEdit$FilterChangeListener implements BFilterAdapter.onFilterChangeListener {
    final BProEdit edit;

    BProEdit$FilterChangeListener(BProEdit bProEdit) {
        this.edit = bProEdit;
    }

    @Override
    public void onFilterChanged(BMagicFilterType type, int position) {
        // Picking the filter that is already in use does nothing.
        if (BMagicFilterFactory.getCurrentFilterType() != type) {
            // A selected frame supplies its in-memory bitmap; otherwise the image is reloaded from
            // the frame's tag, index and category.
            if (this.edit.frame.selected) {
                this.edit.originalBitmap = this.edit.frame.bitmap;
            } else {
                this.edit.originalBitmap = this.edit.imageUtility.loadBitmapWithExif(this.edit.frame.tag, this.edit.frame.index, this.edit.frame.category);
            }
            // The image view gets the unfiltered bitmap before the engine filter changes.
            this.edit.magicImageView.setImageBitmap(this.edit.originalBitmap);
            MagicEngine.getInstance().setFilter(type);
            if (BMagicFilterType.NONE != type) {
                // The callback receives the filtered bitmap later, along with the adapter
                // position. The return skips the NONE path below.
                this.edit.magicImageView.requestBitmap(new BProEdit$FilterChangeListener$FilteredBitmapCallback(this, position));
                return;
            }
            // With NONE, the original bitmap becomes both the previous bitmap and the preview
            // directly.
            this.edit.previousBitmap = this.edit.originalBitmap;
            this.edit.setPreviewBitmap(this.edit.previousBitmap);
        }
    }
}
