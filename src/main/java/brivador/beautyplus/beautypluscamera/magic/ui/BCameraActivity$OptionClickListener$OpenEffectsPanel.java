package brivador.beautyplus.beautypluscamera.magic.ui;

/**
 * Same as OpenStickerPanel, but passes the effects panel as the second panel.
 */
class BCameraActivity$OptionClickListener$OpenEffectsPanel implements Runnable {
  final BCameraActivity$OptionClickListener listener;

  BCameraActivity$OptionClickListener$OpenEffectsPanel(BCameraActivity$OptionClickListener listener) {
    this.listener = listener;
  }

  /**
   * Order matters: ratioPanel is passed first and effectsPanel second, as in the other Open
   * runnables.
   */
  @Override
  public void run() { this.listener.activity.slideSwap(this.listener.activity.ratioPanel, this.listener.activity.effectsPanel); }
}
