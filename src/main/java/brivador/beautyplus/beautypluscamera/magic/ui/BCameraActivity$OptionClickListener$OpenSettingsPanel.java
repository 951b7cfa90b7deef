package brivador.beautyplus.beautypluscamera.magic.ui;

/**
 * Same as OpenStickerPanel, but passes the settings panel as the second panel.
 */
class BCameraActivity$OptionClickListener$OpenSettingsPanel implements Runnable {
  final BCameraActivity$OptionClickListener listener;

  BCameraActivity$OptionClickListener$OpenSettingsPanel(BCameraActivity$OptionClickListener listener) {
    this.listener = listener;
  }

  /**
   * Only the second argument differs from OpenStickerPanel and OpenEffectsPanel. ratioPanel is
   * read when this runs.
   */
  @Override
  public void run() { this.listener.activity.slideSwap(this.listener.activity.ratioPanel, this.listener.activity.settingsPanel); }
}
