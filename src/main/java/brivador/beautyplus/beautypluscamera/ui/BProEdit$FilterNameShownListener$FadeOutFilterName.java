/*
 * Starts the fade-out animation on the editor's filter-name label and attaches a listener that
 * hides the label when the fade finishes.
 */
package brivador.beautyplus.beautypluscamera.ui;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import brivador.beautyplus.beautypluscamera.R;

class BProEdit$FilterNameShownListener$FadeOutFilterName
        implements Runnable {
    final BProEdit$FilterNameShownListener listener;

    BProEdit$FilterNameShownListener$FadeOutFilterName(BProEdit$FilterNameShownListener listener) {
        this.listener = listener;
    }


    public void run() {
        Animation localAnimation = AnimationUtils.loadAnimation(this.listener.editor.textnew.getContext(), R.anim.fade_out);
        this.listener.editor.textnew.startAnimation(localAnimation);
        // The hidden-listener keeps this runnable so it can reach the label through
        // listener.editor.textnew.
        localAnimation.setAnimationListener(new BProEdit$FilterNameShownListener$FadeOutFilterName$FilterNameHiddenListener(this));
    }
}
