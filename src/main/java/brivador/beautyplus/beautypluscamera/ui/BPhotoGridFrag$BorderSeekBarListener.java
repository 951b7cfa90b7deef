/*
 * Routes progress from the two border seek bars to the matching fragment setter, matching the
 * SeekBar by identity. The fromUser flag is not checked, so progress set in code also applies.
 */
package brivador.beautyplus.beautypluscamera.ui;

import android.widget.SeekBar;

class BPhotoGridFrag$BorderSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final BPhotoGridFrag frag;

    BPhotoGridFrag$BorderSeekBarListener(final BPhotoGridFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onProgressChanged(final SeekBar seekBar, final int n, final boolean b) {

        if (seekBar == this.frag.sbBorderMargin) {
            this.frag.setBorderMargin(n);
        } else if (seekBar == this.frag.sbBorderRadius) {
            this.frag.setBorderRadius(n);
        }
    }

    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
    }
}
