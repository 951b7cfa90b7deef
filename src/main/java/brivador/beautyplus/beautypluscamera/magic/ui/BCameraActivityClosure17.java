package brivador.beautyplus.beautypluscamera.magic.ui;

  /**
   * Same as BCameraActivityClosure16: sets the background colour of subOptionViews[1].
   */
  class BCameraActivityClosure17
    implements Runnable
  {
    final BCameraActivity activity;

    BCameraActivityClosure17(BCameraActivity activity) {
      this.activity = activity;
    }

    @Override
    public void run() {
      this.activity.subOptionViews[1].setBackgroundColor(this.activity.getResources().getColor(2131230842));
    }
  }
