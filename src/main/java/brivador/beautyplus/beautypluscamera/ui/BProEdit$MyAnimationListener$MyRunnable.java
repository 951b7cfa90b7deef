package brivador.beautyplus.beautypluscamera.ui;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import brivador.beautyplus.beautypluscamera.R;

/**
 * Fades the filter name label out; it is posted after the fade-in so the name stays readable for a
 * moment.
 */
class BProEdit$MyAnimationListener$MyRunnable
        implements Runnable {
    final BProEdit$MyAnimationListener listener;

    BProEdit$MyAnimationListener$MyRunnable(BProEdit$MyAnimationListener paramMyAnimationListener) {
        this.listener = paramMyAnimationListener;
    }


    public void run() {
        Animation localAnimation = AnimationUtils.loadAnimation(this.listener.editor.textnew.getContext(), R.anim.fade_out);
        this.listener.editor.textnew.startAnimation(localAnimation);
        localAnimation.setAnimationListener(new BProEdit$MyAnimationListener$MyRunnable$MyAnimationListener1(this));
    }
}
