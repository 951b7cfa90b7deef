package brivador.beautyplus.beautypluscamera.magic.ui;

/**
 * Posted by the click handler to pass the adjust panel to slideDown.
 */
class BCameraActivity$OptionClickListener$HideAdjustPanel
  implements Runnable
{
  final BCameraActivity$OptionClickListener listener;

  BCameraActivity$OptionClickListener$HideAdjustPanel(BCameraActivity$OptionClickListener listener) {
    this.listener = listener;
  }

  /**
   * Counterpart of ShowAdjustPanel. Both read adjustPanel when run, so they act on the same view.
   */
  @Override
  public void run() {
    this.listener.activity.slideDown(this.listener.activity.adjustPanel);
  }
}
