/*
 * Starts the filter-title chain. It shows the chosen filter's name in titleText, plays the show
 * animation, and passes control to TitleShownListener, then HideTitle, then TitleHiddenListener,
 * which hides the text again.
 */
package brivador.beautyplus.beautypluscamera.magic.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import brivador.beautyplus.beautypluscamera.magic.helper.BFilterTypeHelper;

  class BCameraActivity$ShowFilterTitle
    implements Runnable
  {
    final BCameraActivity activity;
    private final int position;

    BCameraActivity$ShowFilterTitle(BCameraActivity activity, int position) {
      this.activity = activity;
      this.position = position;
    }

    @Override
    public void run() {
      // position must be a valid index into the activity's filterTypes.
      this.activity.titleText.setText(BFilterTypeHelper.getFilterName(this.activity.filterTypes[this.position]));
      this.activity.titleText.setVisibility(View.VISIBLE);

      Animation animation = AnimationUtils.loadAnimation(this.activity, 2130968591);
      this.activity.titleText.startAnimation(animation);
      animation.setAnimationListener(new BCameraActivity$ShowFilterTitle$TitleShownListener(this));
    }
  }
