package brivador.beautyplus.beautypluscamera.ui;

import android.view.animation.Animation;

/**
 * Final step of the filter name display: hides the label once the fade-out ends.
 */
class BProEdit$MyAnimationListener$MyRunnable$MyAnimationListener1
        implements Animation.AnimationListener {
    final BProEdit$MyAnimationListener$MyRunnable runnable;

    BProEdit$MyAnimationListener$MyRunnable$MyAnimationListener1(BProEdit$MyAnimationListener$MyRunnable paramMyRunnable) {
        this.runnable = paramMyRunnable;
    }


    public void onAnimationEnd(Animation paramAnimation) {
        // 8 is View.GONE.
        this.runnable.listener.editor.textnew.setVisibility(8);
    }


    public void onAnimationRepeat(Animation paramAnimation) {
    }


    public void onAnimationStart(Animation paramAnimation) {
    }
}
