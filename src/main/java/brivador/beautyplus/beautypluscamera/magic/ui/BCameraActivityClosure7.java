package brivador.beautyplus.beautypluscamera.magic.ui;

  /**
   * Sets countdownText to GONE.
   */
  class BCameraActivityClosure7
    implements Runnable
  {
    final BCameraActivity activity;

    BCameraActivityClosure7(BCameraActivity activity) {
      this.activity = activity;
    }

    @Override
    public void run() {
      this.activity.countdownText.setVisibility(8);
    }
  }
