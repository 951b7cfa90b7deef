/*
 * Runs a CountDownTimer that shows a countdown in countdownText on each tick. When the timer
 * finishes it picks outputFile and saves the engine's picture there. PictureSavedListener then
 * handles the saved file according to currentMode.
 */
package brivador.beautyplus.beautypluscamera.magic.ui;

import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;

import brivador.beautyplus.beautypluscamera.utility.BImageUtility;

  /**
   * Self timer: shows the seconds left in countdownText on each tick, then takes the picture as
   * takePhoto does without a timer.
   */
  class BCameraActivity$SelfTimer
    extends CountDownTimer
  {
    final BCameraActivity activity;

    BCameraActivity$SelfTimer(BCameraActivity activity, long millis, long interval) {
      super(millis, interval);
      this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
      this.activity.countdownText.setVisibility(View.VISIBLE);
      // Rounds up to whole seconds: 2400 ms left gives (2400 + 999) / 1000 = 3, and 1 ms left
      // gives 1, so 0 is never shown.
      this.activity.countdownText.setText("" + (millisUntilFinished + 999L) / 1000L);
      (new Handler()).postDelayed(new BCameraActivity$HideCountdown(this.activity), 400L);
    }

    @Override
    public void onFinish() {
      if (this.activity.currentMode == 1) {
        // Mode 1 writes a new image file; other modes use a temp file chosen by stepIndex.
        this.activity.outputFile = BImageUtility.getInstance().createImageFile(this.activity);
      } else {
        this.activity.outputFile = BCameraActivity.getTempFile(this.activity.stepIndex);
      }
      this.activity.magicEngine.savePicture(this.activity.outputFile, new BCameraActivity$PictureSavedListener(this.activity));
    }
  }
