package brivador.beautyplus.beautypluscamera.magic.ui;

/**
 * Posted by the click handler to pass the sticker panel to hidePanel.
 */
class BCameraActivity$OptionClickListener$CloseStickerPanel implements Runnable {
  final BCameraActivity$OptionClickListener listener;

  BCameraActivity$OptionClickListener$CloseStickerPanel(BCameraActivity$OptionClickListener listener) {
    this.listener = listener;
  }

  /**
   * hidePanel receives whatever stickerPanel holds when this runs, not when the runnable was
   * created.
   */
  @Override
  public void run() { this.listener.activity.hidePanel(this.listener.activity.stickerPanel); }
}
