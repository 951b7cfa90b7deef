package brivador.beautyplus.beautypluscamera.magic.ui;

/**
 * Posted by the click handler to pass the ratio panel and the sticker panel to slideSwap.
 */
class BCameraActivity$OptionClickListener$OpenStickerPanel implements Runnable {
  final BCameraActivity$OptionClickListener listener;

  BCameraActivity$OptionClickListener$OpenStickerPanel(BCameraActivity$OptionClickListener listener) {
    this.listener = listener;
  }

  /**
   * Both fields are read when run, so slideSwap gets the panels the activity holds at that moment.
   */
  @Override
  public void run() { this.listener.activity.slideSwap(this.listener.activity.ratioPanel, this.listener.activity.stickerPanel); }
}
