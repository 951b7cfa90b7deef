package brivador.beautyplus.beautypluscamera.magic.ui;

  /**
   * Sets countdownText to GONE, as BCameraActivityClosure7 does.
   */
  class BCameraActivityClosure8$MyRunnable implements Runnable {
    final BCameraActivityClosure8 task;

    BCameraActivityClosure8$MyRunnable(BCameraActivityClosure8 task) {
      this.task = task;
    }

    @Override
    public void run() {
      this.task.activity.countdownText.setVisibility(8);
    }
  }
