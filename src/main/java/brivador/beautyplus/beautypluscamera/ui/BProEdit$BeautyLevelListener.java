/*
 * Applies the beauty level only when the user lets go of the bubble seek bar. Start and change
 * events are ignored, and each release starts ApplyBeautyLevel with the bar's final position.
 */
package brivador.beautyplus.beautypluscamera.ui;

import android.widget.SeekBar;

import brivador.beautyplus.beautypluscamera.magic.widget.BBubbleSeekBar;

class BProEdit$BeautyLevelListener implements BBubbleSeekBar.OnBubbleSeekBarChangeListener {
    final BProEdit edit;

    BProEdit$BeautyLevelListener(BProEdit bProEdit) {
        this.edit = bProEdit;
    }

    @Override
    public void onStartTrackingTouch(SeekBar trackLeft) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Each release starts a new thread, so several quick releases can run at the same time.
        new Thread(new BProEdit$BeautyLevelListener$ApplyBeautyLevel(this, seekBar)).start();
    }
}
