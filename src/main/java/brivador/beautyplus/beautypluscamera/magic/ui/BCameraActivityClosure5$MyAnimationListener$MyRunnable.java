package brivador.beautyplus.beautypluscamera.magic.ui;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

  /**
   * Second step of the title display: loads the hide animation on titleText and starts it. The
   * listener is attached after the start call, which works because the animation does not begin
   * until the next frame.
   */
  class BCameraActivityClosure5$MyAnimationListener$MyRunnable implements Runnable {
    final BCameraActivityClosure5$MyAnimationListener listener;

    BCameraActivityClosure5$MyAnimationListener$MyRunnable(BCameraActivityClosure5$MyAnimationListener listener) {
      this.listener = listener;
    }

    @Override
    public void run() {
      Animation animation = AnimationUtils.loadAnimation(this.listener.task.activity, 2130968590);
      this.listener.task.activity.titleText.startAnimation(animation);
      animation.setAnimationListener(new BCameraActivityClosure5$MyAnimationListener$MyRunnable$MyAnimationListener1(this));
    }
  }
