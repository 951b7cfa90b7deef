/*
 * A Runnable that recolours the sub-option view at the activity's stepIndex with a colour
 * resource; stepIndex must be a valid index into subOptionViews when it runs.
 */
package brivador.beautyplus.beautypluscamera.magic.ui;

  class BCameraActivity$MarkNextCell
    implements Runnable
  {
    final BCameraActivity activity;

    BCameraActivity$MarkNextCell(BCameraActivity activity) {
      this.activity = activity;
    }

    @Override
    public void run() {
      this.activity.subOptionViews[this.activity.stepIndex].setBackgroundColor(this.activity.getResources().getColor(2131230842));
    }
  }
