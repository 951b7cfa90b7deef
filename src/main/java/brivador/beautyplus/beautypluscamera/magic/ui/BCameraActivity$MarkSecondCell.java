/*
 * Sets the background of the activity's second sub-option view to a color resource; subOptionViews
 * must hold at least two entries.
 */
package brivador.beautyplus.beautypluscamera.magic.ui;

  class BCameraActivity$MarkSecondCell
    implements Runnable
  {
    final BCameraActivity activity;

    BCameraActivity$MarkSecondCell(BCameraActivity activity) {
      this.activity = activity;
    }

    @Override
    public void run() {
      this.activity.subOptionViews[1].setBackgroundColor(this.activity.getResources().getColor(2131230842));
    }
  }
