package brivador.beautyplus.beautypluscamera.magic.ui;

/**
 * Same as MyRunnable, but passes the effects panel as the second panel.
 */
class BCameraActivityClosure$MyRunnable1 implements Runnable {
  final BCameraActivityClosure listener;

  BCameraActivityClosure$MyRunnable1(BCameraActivityClosure listener) {
    this.listener = listener;
  }

  @Override
  public void run() { BCameraActivity.access$1900(this.listener.activity, this.listener.activity.ratioPanel, this.listener.activity.effectsPanel); }
}
