/*
 * Handles the Yes button of the reset dialog: it clears the intensity and filter state, reloads
 * the image from disk and closes whichever panel is open.
 */
package brivador.beautyplus.beautypluscamera.ui;

import android.content.DialogInterface;

import brivador.beautyplus.beautypluscamera.magic.adapter.BFilterAdapter;
import brivador.beautyplus.magicfilter.filter.helper.BMagicFilterFactory;

class BProEdit$ResetDialogClickListener
        implements DialogInterface.OnClickListener {
    final BProEdit editor;

    BProEdit$ResetDialogClickListener(BProEdit paramProEdit) {
        this.editor = paramProEdit;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        this.editor.intensitySeek.setProgress(0);
        BMagicFilterFactory.resetFilter();
        ((BFilterAdapter) this.editor.rvFilters.getAdapter()).setSelectedPosition(0);
        // The old bitmaps are recycled first, so after the next line previousBitmap,
        // originalBitmap and frame.bitmap all point at the one freshly loaded Bitmap.
        this.editor.recycleBitmaps();
        this.editor.previousBitmap = (this.editor.originalBitmap = this.editor.frame.bitmap = this.editor.imageUtility.loadBitmapWithExif(this.editor.frame.tag, this.editor.frame.index, this.editor.frame.category));
        this.editor.setPreviewBitmap(this.editor.frame.bitmap);
        this.editor.magicImageView.setImageBitmap(this.editor.frame.bitmap);
        this.editor.filterIndex = 0;
        // With false, exitEditor closes the visible panel; if no panel is open it runs its final
        // branch without starting the home screen.
        this.editor.exitEditor(false);
    }
}
