package brivador.beautyplus.beautypluscamera.magic.ui;

/**
 * Posted by the click handler to pass the ratio panel to access$2200.
 */
class BCameraActivityClosure$MyRunnable5 implements Runnable {
  final BCameraActivityClosure listener;

  BCameraActivityClosure$MyRunnable5(BCameraActivityClosure listener) {
    this.listener = listener;
  }

  @Override
  public void run() { BCameraActivity.access$2200(this.listener.activity, this.listener.activity.ratioPanel); }
}
