/*
 * Reacts to color picks on the background ColorSeekBar by painting frameLayout with the chosen
 * color and hiding the image view of each enabled frame in currentLayout. The fragment's viewReady
 * flag gates this: a change arriving while it is true is skipped, and the flag is cleared so later
 * changes apply.
 */
package brivador.beautyplus.beautypluscamera.ui;

import android.view.View;
import brivador.beautyplus.beautypluscamera.model.BFrame;

import com.rtugeek.android.colorseekbar.ColorSeekBar;

class BPhotoGridFrag$BackgroundColorListener implements ColorSeekBar.OnColorChangeListener {
    final BPhotoGridFrag frag;

    BPhotoGridFrag$BackgroundColorListener(final BPhotoGridFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onColorChangeListener(final int n, final int n2, final int backgroundColor) {
        if (!this.frag.viewReady) {
            // Cleared before the solid color is painted, so the fragment does not keep a
            // background resource id alongside the picked color.
            this.frag.bgResId = -1;
            this.frag.frameLayout.setBackgroundColor(backgroundColor);
            for (int i = 0; i < this.frag.currentLayout.frames.size(); ++i) {
                final BFrame bFrame = (BFrame) this.frag.currentLayout.frames.get(i);
                if (bFrame.enabled) {
                    bFrame.imageView.setVisibility(View.GONE);
                }
            }
        }
        this.frag.viewReady = false;
    }
}
