/*
 * Reacts to the end of the title's show animation. It clears the animation, requests a layout of
 * focusLayer and schedules HideTitle 300 ms later on the UI thread's Handler.
 */
package brivador.beautyplus.beautypluscamera.magic.ui;

import android.os.Handler;
import android.view.animation.Animation;

  class BCameraActivity$ShowFilterTitle$TitleShownListener implements Animation.AnimationListener {
    final BCameraActivity$ShowFilterTitle task;

    BCameraActivity$ShowFilterTitle$TitleShownListener(BCameraActivity$ShowFilterTitle task) {
      this.task = task;
    }

    @Override
    public void onAnimationStart(Animation animation) {}

    @Override
    public void onAnimationEnd(Animation animation) {
      this.task.activity.titleText.clearAnimation();
      this.task.activity.focusLayer.requestLayout();
      // start the hiding animation after a short pause
      (new Handler()).postDelayed(new BCameraActivity$ShowFilterTitle$TitleShownListener$HideTitle(this), 300L);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}
  }
