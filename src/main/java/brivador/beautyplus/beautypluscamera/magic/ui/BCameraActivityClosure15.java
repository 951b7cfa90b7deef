package brivador.beautyplus.beautypluscamera.magic.ui;

import android.animation.Animator;
import android.widget.LinearLayout;

  /**
   * Like BCameraActivityClosure12, but after hiding the layout it passes the activity's ratio
   * panel to access$2400. Cancel and end behave identically.
   */
  class BCameraActivityClosure15
    implements Animator.AnimatorListener {
    final BCameraActivity activity;
    private final LinearLayout layout;

    BCameraActivityClosure15(BCameraActivity activity, LinearLayout layout) {
      this.activity = activity;
      this.layout = layout;
    }

    @Override
    public void onAnimationStart(Animator animation) {}

    @Override
    public void onAnimationRepeat(Animator animation) {}

    @Override
    public void onAnimationCancel(Animator animation) {
      this.layout.setVisibility(4);
      this.activity.findViewById(2131427517).setClickable(true);
      BCameraActivity.access$2400(this.activity, this.activity.ratioPanel);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
      this.layout.setVisibility(4);
      this.activity.findViewById(2131427517).setClickable(true);
      BCameraActivity.access$2400(this.activity, this.activity.ratioPanel);
    }
  }
