package brivador.beautyplus.beautypluscamera.ui;

import brivador.beautyplus.beautypluscamera.magic.adapter.BFilterAdapter$onFilterChangeListener;
import brivador.beautyplus.magicfilter.MagicEngine;
import brivador.beautyplus.magicfilter.filter.helper.BMagicFilterFactory;
import brivador.beautyplus.magicfilter.filter.helper.BMagicFilterType;

class BProEdit$MyonFilterChangeListener implements BFilterAdapter$onFilterChangeListener {
    final BProEdit edit;

    BProEdit$MyonFilterChangeListener(BProEdit bProEdit) {
        this.edit = bProEdit;
    }

    @Override
    public void onFilterChanged(BMagicFilterType type, int position) {
        // Choosing the filter that is already active does nothing.
        if (BMagicFilterFactory.getCurrentFilterType() != type) {
            // The photo's bitmap is reused if it is ready. Otherwise the image is decoded from its
            // path at the allowed maximum size.
            if (this.edit.photoState.bitmapReady) {
                this.edit.filterSourceBitmap = this.edit.photoState.bitmap;
            } else {
                this.edit.filterSourceBitmap = this.edit.bitmapLoader.decodeBitmap(this.edit.photoState.imagePath, this.edit.photoState.maxWidth, this.edit.photoState.maxHeight);
            }
            this.edit.magicImageView.setImageBitmap(this.edit.filterSourceBitmap);
            MagicEngine.getInstance().setFilter(type);
            // With no filter there is nothing to render, so the source is shown directly and no
            // bitmap is requested.
            if (this.edit.noFilterType != type) {
                this.edit.magicImageView.requestBitmap(new BProEdit$MyonFilterChangeListener$1(this, position));
                return;
            }
            this.edit.filteredBitmap = this.edit.filterSourceBitmap;
            BProEdit.showResultBitmap(this.edit, this.edit.filteredBitmap);
        }
    }
}
