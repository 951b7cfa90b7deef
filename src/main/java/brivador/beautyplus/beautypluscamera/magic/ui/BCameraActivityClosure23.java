package brivador.beautyplus.beautypluscamera.magic.ui;

  /**
   * Same as BCameraActivityClosure18, colouring subOptionViews[stepIndex].
   */
  class BCameraActivityClosure23
    implements Runnable
  {
    final BCameraActivity activity;

    BCameraActivityClosure23(BCameraActivity activity) {
      this.activity = activity;
    }

    @Override
    public void run() {
      this.activity.subOptionViews[this.activity.stepIndex].setBackgroundColor(this.activity.getResources().getColor(2131230842));
    }
  }
