package brivador.beautyplus.beautypluscamera.magic.ui;

/**
 * Posted by the click handler to pass the adjust panel to slideUp.
 */
class BCameraActivity$OptionClickListener$ShowAdjustPanel implements Runnable {
  final BCameraActivity$OptionClickListener listener;

  BCameraActivity$OptionClickListener$ShowAdjustPanel(BCameraActivity$OptionClickListener listener) {
    this.listener = listener;
  }

  /**
   * Uses slideUp alone with one panel, unlike the Open runnables, which pass two panels to
   * slideSwap.
   */
  @Override
  public void run() { this.listener.activity.slideUp(this.listener.activity.adjustPanel); }
}
