/*
 * Last step of the filter-title chain, run when the hide animation ends. It clears the animation,
 * removes the title from layout with GONE and asks focusLayer to lay out again.
 */
package brivador.beautyplus.beautypluscamera.magic.ui;

import android.view.View;
import android.view.animation.Animation;

  class BCameraActivity$ShowFilterTitle$TitleShownListener$HideTitle$TitleHiddenListener implements Animation.AnimationListener {
    final BCameraActivity$ShowFilterTitle$TitleShownListener$HideTitle runnable;

    BCameraActivity$ShowFilterTitle$TitleShownListener$HideTitle$TitleHiddenListener(BCameraActivity$ShowFilterTitle$TitleShownListener$HideTitle runnable) {
      this.runnable = runnable;
    }

    @Override
    public void onAnimationStart(Animation animation) {}

    @Override
    public void onAnimationEnd(Animation animation) {
      this.runnable.listener.task.activity.titleText.clearAnimation();
      this.runnable.listener.task.activity.titleText.setVisibility(View.GONE);
      this.runnable.listener.task.activity.focusLayer.requestLayout();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}
  }
