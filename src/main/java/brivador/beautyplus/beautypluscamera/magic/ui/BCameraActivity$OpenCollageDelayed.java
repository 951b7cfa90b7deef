/*
 * Posts OpenCollage to a Handler bound to the calling thread's Looper, so the collage screen opens
 * 300 ms later rather than at once.
 */
package brivador.beautyplus.beautypluscamera.magic.ui;

import android.os.Handler;

  class BCameraActivity$OpenCollageDelayed
    implements Runnable
  {
    final BCameraActivity activity;

    BCameraActivity$OpenCollageDelayed(BCameraActivity activity) {
      this.activity = activity;
    }

    @Override
    public void run() {
      (new Handler()).postDelayed(new BCameraActivity$OpenCollageDelayed$OpenCollage(this), 300L);
    } }
