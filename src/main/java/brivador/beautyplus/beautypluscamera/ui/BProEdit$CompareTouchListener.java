/*
 * Lets the user press and hold the compare button to see the unedited image in the frame, and
 * release it to see the edited bitmap again. Both bitmaps are read from and stored on the BProEdit
 * fragment.
 */
package brivador.beautyplus.beautypluscamera.ui;

import android.view.MotionEvent;
import android.view.View;

class BProEdit$CompareTouchListener implements View.OnTouchListener {
    final BProEdit edit;

    BProEdit$CompareTouchListener(BProEdit bProEdit) {
        this.edit = bProEdit;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Holding shows the original image and
        // releasing restores the result.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.edit.imgCompare.setActivated(true);
            // The original is reloaded from the frame's tag, index and category only when it is
            // missing or recycled. It is then cached in originalBitmap for later presses.
            if (this.edit.originalBitmap == null || this.edit.originalBitmap.isRecycled()) {
                this.edit.originalBitmap = this.edit.imageUtility.loadBitmapWithExif(this.edit.frame.tag, this.edit.frame.index, this.edit.frame.category);
            }
            this.edit.frame.imageView.setImageBitmap(this.edit.originalBitmap);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            this.edit.imgCompare.setActivated(false);
            // If the current bitmap is missing or recycled, the view keeps showing the original
            // after release.
            if (!(this.edit.currentBitmap == null || this.edit.currentBitmap.isRecycled())) {
                this.edit.frame.imageView.setImageBitmap(this.edit.currentBitmap);
            }
        }
        // Returning true consumes the DOWN, so the matching UP is also sent to this listener.
        return true;
    }
}
