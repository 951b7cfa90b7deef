package brivador.beautyplus.beautypluscamera.magic.ui;

/**
 * Posted by the click handler to pass the ratio panel to slideUp.
 */
class BCameraActivity$OptionClickListener$ShowRatioPanel implements Runnable {
  final BCameraActivity$OptionClickListener listener;

  BCameraActivity$OptionClickListener$ShowRatioPanel(BCameraActivity$OptionClickListener listener) {
    this.listener = listener;
  }

  /**
   * Counterpart of HideRatioPanel. The same ratioPanel field goes to slideUp when this runs.
   */
  @Override
  public void run() { this.listener.activity.slideUp(this.listener.activity.ratioPanel); }
}
