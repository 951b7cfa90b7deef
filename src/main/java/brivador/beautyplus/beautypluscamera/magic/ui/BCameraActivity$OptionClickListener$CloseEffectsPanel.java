package brivador.beautyplus.beautypluscamera.magic.ui;

/**
 * Posted by the click handler to pass the effects panel to hidePanel.
 */
class BCameraActivity$OptionClickListener$CloseEffectsPanel implements Runnable {
  final BCameraActivity$OptionClickListener listener;

  BCameraActivity$OptionClickListener$CloseEffectsPanel(BCameraActivity$OptionClickListener listener) {
    this.listener = listener;
  }

  /**
   * Clicks arrive on the UI thread, so runOnUiThread calls this at once. effectsPanel is read at
   * that moment.
   */
  @Override
  public void run() { this.listener.activity.hidePanel(this.listener.activity.effectsPanel); }
}
