/*
 * Any touch on the view takes the current sticker out of edit mode, but only when at least one
 * sticker view exists.
 */
package brivador.beautyplus.beautypluscamera.ui;

import android.view.MotionEvent;
import android.view.View;

class BProEdit$DeselectStickerTouchListener implements View.OnTouchListener {
    final BProEdit edit;

    BProEdit$DeselectStickerTouchListener(BProEdit bProEdit) {
        this.edit = bProEdit;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (this.edit.stickerViews != null && this.edit.stickerViews.size() > 0) {
            this.edit.currentSticker.setInEdit(false);
        }
        // Returning false lets the touch carry on to other handlers.
        return false;
    }
}
