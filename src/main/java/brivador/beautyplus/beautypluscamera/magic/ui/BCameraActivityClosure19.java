package brivador.beautyplus.beautypluscamera.magic.ui;

  /**
   * Same as BCameraActivityClosure18: colours the sub-option view at the current stepIndex.
   */
  class BCameraActivityClosure19
    implements Runnable
  {
    final BCameraActivity activity;

    BCameraActivityClosure19(BCameraActivity activity) {
      this.activity = activity;
    }

    @Override
    public void run() {
      this.activity.subOptionViews[this.activity.stepIndex].setBackgroundColor(this.activity.getResources().getColor(2131230842));
    }
  }
