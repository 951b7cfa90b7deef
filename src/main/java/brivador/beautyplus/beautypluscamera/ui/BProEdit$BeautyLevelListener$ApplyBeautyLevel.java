/*
 * Runs off the UI thread to turn the seek bar's position into a whole beauty level on the shared
 * engine. It then posts a follow-up task to the listener's fragment activity so the result is
 * shown on the main thread.
 */
package brivador.beautyplus.beautypluscamera.ui;

import android.widget.SeekBar;

import brivador.beautyplus.magicfilter.MagicEngine;

class BProEdit$BeautyLevelListener$ApplyBeautyLevel implements Runnable {
    private final SeekBar bar;
    final BProEdit$BeautyLevelListener listener;

    BProEdit$BeautyLevelListener$ApplyBeautyLevel(BProEdit$BeautyLevelListener listener, SeekBar seekBar) {
        this.listener = listener;
        this.bar = seekBar;
    }

    @Override
    public void run() {
        // Progress is scaled down by ten and clamped at zero
        float value = ((float) this.bar.getProgress()) / 10.0f;
        if (value < 0.0f) {
            value = 0.0f;
        }
        // The int cast truncates toward zero, so progress 57 gives 5.7 and level 5, and progress 9
        // gives level 0.
        MagicEngine.getInstance().setBeautyLevel((int) value);
        // The result is shown only after the level is set, and that UI work is sent to the main
        // thread.
        this.listener.edit.getActivity().runOnUiThread(new BProEdit$BeautyLevelListener$ApplyBeautyLevel$ShowResult(this));
    }
}
