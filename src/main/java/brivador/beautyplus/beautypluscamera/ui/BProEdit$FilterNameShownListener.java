/*
 * Waits for the filter-name fade-in to end, then posts the fade-out runnable 300 ms later, so the
 * name stays fully visible for a moment.
 */
package brivador.beautyplus.beautypluscamera.ui;

import android.os.Handler;
import android.view.animation.Animation;

class BProEdit$FilterNameShownListener
        implements Animation.AnimationListener {
    final BProEdit editor;

    BProEdit$FilterNameShownListener(BProEdit paramProEdit) {
        this.editor = paramProEdit;
    }

    public void onAnimationEnd(Animation paramAnimation) {
        // The Handler binds to the looper of the calling thread, and animation callbacks run on
        // the UI thread.
        new Handler().postDelayed(new BProEdit$FilterNameShownListener$FadeOutFilterName(this), 300L);
    }

    public void onAnimationRepeat(Animation paramAnimation) {
    }

    public void onAnimationStart(Animation paramAnimation) {
    }
}
