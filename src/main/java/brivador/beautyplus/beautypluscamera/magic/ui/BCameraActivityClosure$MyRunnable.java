package brivador.beautyplus.beautypluscamera.magic.ui;

/**
 * Posted by the click handler to pass the ratio panel and the sticker panel to access$1900.
 */
class BCameraActivityClosure$MyRunnable implements Runnable {
  final BCameraActivityClosure listener;

  BCameraActivityClosure$MyRunnable(BCameraActivityClosure listener) {
    this.listener = listener;
  }

  @Override
  public void run() { BCameraActivity.access$1900(this.listener.activity, this.listener.activity.ratioPanel, this.listener.activity.stickerPanel); }
}
