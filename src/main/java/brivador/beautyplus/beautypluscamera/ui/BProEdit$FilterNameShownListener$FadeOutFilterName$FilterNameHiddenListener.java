/*
 * Hides the editor's filter-name label once its fade-out animation ends, which is the last step of
 * the show, pause, fade and hide sequence that showFilterName starts.
 */
package brivador.beautyplus.beautypluscamera.ui;

import android.view.View;
import android.view.animation.Animation;

class BProEdit$FilterNameShownListener$FadeOutFilterName$FilterNameHiddenListener
        implements Animation.AnimationListener {
    final BProEdit$FilterNameShownListener$FadeOutFilterName runnable;

    BProEdit$FilterNameShownListener$FadeOutFilterName$FilterNameHiddenListener(BProEdit$FilterNameShownListener$FadeOutFilterName runnable) {
        this.runnable = runnable;
    }


    /**
     * The fade alone leaves the label's visibility unchanged, so GONE takes it out of the layout
     * once it has faded.
     */
    public void onAnimationEnd(Animation paramAnimation) {
        this.runnable.listener.editor.textnew.setVisibility(View.GONE);
    }


    public void onAnimationRepeat(Animation paramAnimation) {
    }


    public void onAnimationStart(Animation paramAnimation) {
    }
}
