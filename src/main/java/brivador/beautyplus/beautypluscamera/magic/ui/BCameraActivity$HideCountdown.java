/*
 * A Runnable that hides the activity's countdownText when run, so the countdown no longer takes
 * space in the layout.
 */
package brivador.beautyplus.beautypluscamera.magic.ui;

import android.view.View;

  class BCameraActivity$HideCountdown
    implements Runnable
  {
    final BCameraActivity activity;

    BCameraActivity$HideCountdown(BCameraActivity activity) {
      this.activity = activity;
    }

    @Override
    public void run() {
      this.activity.countdownText.setVisibility(View.GONE);
    }
  }
