package brivador.beautyplus.beautypluscamera.magic.ui;

import android.animation.Animator;
import android.widget.LinearLayout;

  /**
   * Like BCameraActivityClosure12, but after hiding the layout it also passes the second layout to
   * access$2400. Cancel and end run the same steps.
   */
  class BCameraActivityClosure14
    implements Animator.AnimatorListener {
    final BCameraActivity activity;
    private final LinearLayout layout;
    private final LinearLayout secondLayout;

    BCameraActivityClosure14(BCameraActivity activity, LinearLayout layout, LinearLayout secondLayout) {
      this.activity = activity;
      this.layout = layout;
      this.secondLayout = secondLayout;
    }

    @Override
    public void onAnimationStart(Animator animation) {}

    @Override
    public void onAnimationRepeat(Animator animation) {}

    @Override
    public void onAnimationCancel(Animator animation) {
      this.layout.setVisibility(4);
      this.activity.findViewById(2131427517).setClickable(true);
      BCameraActivity.access$2400(this.activity, this.secondLayout);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
      this.layout.setVisibility(4);
      this.activity.findViewById(2131427517).setClickable(true);
      BCameraActivity.access$2400(this.activity, this.secondLayout);
    }
  }
