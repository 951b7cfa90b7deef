package brivador.beautyplus.beautypluscamera.ui;

import android.view.animation.Animation;

/**
 * Final step of the filter name display: hides the label once the fade-out ends.
 */
class BProEdit$FilterNameShownListener$FadeOutFilterName$FilterNameHiddenListener
        implements Animation.AnimationListener {
    final BProEdit$FilterNameShownListener$FadeOutFilterName runnable;

    BProEdit$FilterNameShownListener$FadeOutFilterName$FilterNameHiddenListener(BProEdit$FilterNameShownListener$FadeOutFilterName runnable) {
        this.runnable = runnable;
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
