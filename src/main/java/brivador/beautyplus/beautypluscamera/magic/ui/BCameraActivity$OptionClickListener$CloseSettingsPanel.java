package brivador.beautyplus.beautypluscamera.magic.ui;

/**
 * Posted by the click handler to pass the settings panel to hidePanel.
 */
class BCameraActivity$OptionClickListener$CloseSettingsPanel implements Runnable {
  final BCameraActivity$OptionClickListener listener;

  BCameraActivity$OptionClickListener$CloseSettingsPanel(BCameraActivity$OptionClickListener listener) {
    this.listener = listener;
  }

  /**
   * hidePanel receives whatever settingsPanel holds when this runs, not when the runnable was
   * created.
   */
  @Override
  public void run() { this.listener.activity.hidePanel(this.listener.activity.settingsPanel); }
}
