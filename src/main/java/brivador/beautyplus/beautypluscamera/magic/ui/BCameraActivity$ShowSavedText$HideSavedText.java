package brivador.beautyplus.beautypluscamera.magic.ui;

import android.view.View;

  /**
   * Hides the text view 1500 ms after BCameraActivity$ShowSavedText showed it, then requests a
   * layout of focusLayer.
   */
  class BCameraActivity$ShowSavedText$HideSavedText implements Runnable {
    final BCameraActivity$ShowSavedText runnable;

    BCameraActivity$ShowSavedText$HideSavedText(BCameraActivity$ShowSavedText runnable) {
      this.runnable = runnable;
    }

    @Override
    public void run() {
      // INVISIBLE keeps the view's space. A hide posted by an earlier show can land sooner than
      // 1500 ms after a later one.
      this.runnable.activity.findViewById(2131427563).setVisibility(View.INVISIBLE);
      this.runnable.activity.focusLayer.requestLayout();
    }
  }
