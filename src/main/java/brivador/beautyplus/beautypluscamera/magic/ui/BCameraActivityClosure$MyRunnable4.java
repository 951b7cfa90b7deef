package brivador.beautyplus.beautypluscamera.magic.ui;

/**
 * Posted by the click handler to pass the settings panel to access$1800.
 */
class BCameraActivityClosure$MyRunnable4 implements Runnable {
  final BCameraActivityClosure listener;

  BCameraActivityClosure$MyRunnable4(BCameraActivityClosure listener) {
    this.listener = listener;
  }

  @Override
  public void run() { BCameraActivity.access$1800(this.listener.activity, this.listener.activity.settingsPanel); }
}
