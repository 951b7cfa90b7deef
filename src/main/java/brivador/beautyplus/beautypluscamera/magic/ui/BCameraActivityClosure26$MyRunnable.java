package brivador.beautyplus.beautypluscamera.magic.ui;

import android.widget.TextView;

  /**
   * Hides the text view 1500 ms after BCameraActivityClosure26 showed it, then requests a layout
   * of focusLayer.
   */
  class BCameraActivityClosure26$MyRunnable implements Runnable {
    final BCameraActivityClosure26 runnable;

    BCameraActivityClosure26$MyRunnable(BCameraActivityClosure26 runnable) {
      this.runnable = runnable;
    }

    @Override
    public void run() {
      ((TextView)this.runnable.activity.findViewById(2131427563)).setVisibility(4);
      this.runnable.activity.focusLayer.requestLayout();
    }
  }
