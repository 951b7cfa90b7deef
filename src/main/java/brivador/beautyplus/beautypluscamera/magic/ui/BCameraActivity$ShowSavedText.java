/*
 * Makes view 2131427563 visible and requests a layout of focusLayer. It then posts HideSavedText,
 * which makes the view invisible again after 1500 ms.
 */
package brivador.beautyplus.beautypluscamera.magic.ui;

import android.os.Handler;
import android.view.View;

  class BCameraActivity$ShowSavedText
    implements Runnable
  {
    final BCameraActivity activity;

    BCameraActivity$ShowSavedText(BCameraActivity activity) {
      this.activity = activity;
    }

    @Override
    public void run() {
      this.activity.findViewById(2131427563).setVisibility(View.VISIBLE);
      this.activity.focusLayer.requestLayout();
      // hide the text again after a short delay
      (new Handler()).postDelayed(new BCameraActivity$ShowSavedText$HideSavedText(this), 1500L);
    }
  }
