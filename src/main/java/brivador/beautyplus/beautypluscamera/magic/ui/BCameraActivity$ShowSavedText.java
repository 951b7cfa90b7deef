package brivador.beautyplus.beautypluscamera.magic.ui;

import android.os.Handler;
import android.widget.TextView;

  /**
   * Makes text view 2131427563 visible and relayouts focusLayer. It then schedules the matching
   * hide 1500 ms later. Calling it repeatedly posts several hides.
   */
  class BCameraActivity$ShowSavedText
    implements Runnable
  {
    final BCameraActivity activity;

    BCameraActivity$ShowSavedText(BCameraActivity activity) {
      this.activity = activity;
    }

    @Override
    public void run() {
      ((TextView)this.activity.findViewById(2131427563)).setVisibility(0);
      this.activity.focusLayer.requestLayout();
      // hide the text again after a short delay
      (new Handler()).postDelayed(new BCameraActivity$ShowSavedText$HideSavedText(this), 1500L);
    }
  }
