package brivador.beautyplus.beautypluscamera.magic.ui;

/**
 * Posted by the click handler to pass the adjust panel to access$2400.
 */
class BCameraActivityClosure$MyRunnable8 implements Runnable {
  final BCameraActivityClosure listener;

  BCameraActivityClosure$MyRunnable8(BCameraActivityClosure listener) {
    this.listener = listener;
  }

  @Override
  public void run() { BCameraActivity.access$2400(this.listener.activity, this.listener.activity.adjustPanel); }
}
