package brivador.beautyplus.beautypluscamera.magic.ui;

/**
 * Posted by the click handler to pass the ratio panel to slideDown.
 */
class BCameraActivity$OptionClickListener$HideRatioPanel implements Runnable {
  final BCameraActivity$OptionClickListener listener;

  BCameraActivity$OptionClickListener$HideRatioPanel(BCameraActivity$OptionClickListener listener) {
    this.listener = listener;
  }

  /**
   * Counterpart of ShowRatioPanel. slideDown receives ratioPanel as the field holds it when this
   * runs.
   */
  @Override
  public void run() { this.listener.activity.slideDown(this.listener.activity.ratioPanel); }
}
