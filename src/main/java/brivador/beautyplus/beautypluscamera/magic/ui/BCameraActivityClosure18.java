package brivador.beautyplus.beautypluscamera.magic.ui;

  /**
   * Colours the sub-option view at stepIndex, which must be within the bounds of subOptionViews.
   */
  class BCameraActivityClosure18
    implements Runnable
  {
    final BCameraActivity activity;

    BCameraActivityClosure18(BCameraActivity activity) {
      this.activity = activity;
    }

    @Override
    public void run() {
      this.activity.subOptionViews[this.activity.stepIndex].setBackgroundColor(this.activity.getResources().getColor(2131230842));
    }
  }
