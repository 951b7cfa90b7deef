/*
 * Started 300 ms after the title's show animation ends. It plays the hide animation on titleText
 * and attaches the listener that finally hides the view.
 */
package brivador.beautyplus.beautypluscamera.magic.ui;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

  class BCameraActivity$ShowFilterTitle$TitleShownListener$HideTitle implements Runnable {
    final BCameraActivity$ShowFilterTitle$TitleShownListener listener;

    BCameraActivity$ShowFilterTitle$TitleShownListener$HideTitle(BCameraActivity$ShowFilterTitle$TitleShownListener listener) {
      this.listener = listener;
    }

    @Override
    public void run() {
      Animation animation = AnimationUtils.loadAnimation(this.listener.task.activity, 2130968590);
      this.listener.task.activity.titleText.startAnimation(animation);
      // Setting the listener just after startAnimation still catches the end, because a view
      // animation only begins on the next drawn frame.
      animation.setAnimationListener(new BCameraActivity$ShowFilterTitle$TitleShownListener$HideTitle$TitleHiddenListener(this));
    }
  }
