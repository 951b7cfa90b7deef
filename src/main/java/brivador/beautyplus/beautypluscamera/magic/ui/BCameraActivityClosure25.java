package brivador.beautyplus.beautypluscamera.magic.ui;

import android.os.Handler;

  /**
   * Waits 300 ms before opening the collage screen. The Handler is bound to the current thread's
   * Looper, so run() must run on a thread that has one.
   */
  class BCameraActivityClosure25
    implements Runnable
  {
    final BCameraActivity activity;

    BCameraActivityClosure25(BCameraActivity activity) {
      this.activity = activity;
    }

    @Override
    public void run() {
      (new Handler()).postDelayed(new BCameraActivityClosure25$MyRunnable(this), 300L);
    } }
