/*
 * Builds a Bundle from the activity's state and asks the activity to start the BCollagelayout
 * screen with it. The captured paths go under "path" and currentMode under "clickcheck", so the
 * receiving screen must read those keys.
 */
package brivador.beautyplus.beautypluscamera.magic.ui;

import android.os.Bundle;

import brivador.beautyplus.beautypluscamera.ui.BCollagelayout;

  class BCameraActivity$OpenCollageDelayed$OpenCollage implements Runnable {
    final BCameraActivity$OpenCollageDelayed runnable;

    BCameraActivity$OpenCollageDelayed$OpenCollage(BCameraActivity$OpenCollageDelayed runnable) {
      this.runnable = runnable;
    }

    @Override
    public void run() {
      Bundle bundle = new Bundle();
      bundle.putStringArray("path", this.runnable.activity.capturedPaths);
      bundle.putInt("clickcheck", this.runnable.activity.currentMode);
      // Runs only once the 300 ms delay set by OpenCollageDelayed has passed.
      this.runnable.activity.startSubActivity(BCollagelayout.class.getName(), bundle);
    }
  }
