package brivador.beautyplus.beautypluscamera.magic.ui;

import android.view.animation.Animation;

  /**
   * Runs when the hiding animation finishes. Clears the animation, sets the title to GONE and
   * relayouts focusLayer.
   */
  class BCameraActivityClosure5$MyAnimationListener$MyRunnable$MyAnimationListener1 implements Animation.AnimationListener {
    final BCameraActivityClosure5$MyAnimationListener$MyRunnable runnable;

    BCameraActivityClosure5$MyAnimationListener$MyRunnable$MyAnimationListener1(BCameraActivityClosure5$MyAnimationListener$MyRunnable runnable) {
      this.runnable = runnable;
    }

    @Override
    public void onAnimationStart(Animation animation) {}

    @Override
    public void onAnimationEnd(Animation animation) {
      this.runnable.listener.task.activity.titleText.clearAnimation();
      this.runnable.listener.task.activity.titleText.setVisibility(8);
      this.runnable.listener.task.activity.focusLayer.requestLayout();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}
  }
