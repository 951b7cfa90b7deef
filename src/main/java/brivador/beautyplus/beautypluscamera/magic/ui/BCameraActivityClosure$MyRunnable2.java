package brivador.beautyplus.beautypluscamera.magic.ui;

/**
 * Posted by the click handler to pass the sticker panel to access$1800.
 */
class BCameraActivityClosure$MyRunnable2 implements Runnable {
  final BCameraActivityClosure listener;

  BCameraActivityClosure$MyRunnable2(BCameraActivityClosure listener) {
    this.listener = listener;
  }

  @Override
  public void run() { BCameraActivity.access$1800(this.listener.activity, this.listener.activity.stickerPanel); }
}
