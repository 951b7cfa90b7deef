package brivador.beautyplus.beautypluscamera.magic.ui;

/**
 * Posted by the click handler to pass the adjust panel to access$2200.
 */
class BCameraActivityClosure$PanelRunnable
  implements Runnable
{
  final BCameraActivityClosure listener;

  BCameraActivityClosure$PanelRunnable(BCameraActivityClosure listener) {
    this.listener = listener;
  }

  @Override
  public void run() {
    BCameraActivity.access$2200(this.listener.activity, this.listener.activity.adjustPanel);
  }
}
