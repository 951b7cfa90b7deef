/*
 * Chains two panel animations: the first layout slides away, and only when its animation ends or
 * is cancelled is secondLayout passed to slideUp. This way the two panels are never animated at
 * once by this listener.
 */
package brivador.beautyplus.beautypluscamera.magic.ui;

import android.animation.Animator;
import android.view.View;
import android.widget.LinearLayout;

  /**
   * Like BCameraActivity$SlideDownListener, but after hiding the layout it also passes the second
   * layout to slideUp. Cancel and end run the same steps.
   */
  class BCameraActivity$SlideSwapListener
    implements Animator.AnimatorListener {
    final BCameraActivity activity;
    private final LinearLayout layout;
    /**
     * The panel to show after layout is hidden; it is held until the first animation stops.
     */
    private final LinearLayout secondLayout;

    BCameraActivity$SlideSwapListener(BCameraActivity activity, LinearLayout layout, LinearLayout secondLayout) {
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
      this.layout.setVisibility(View.INVISIBLE);
      this.activity.findViewById(2131427517).setClickable(true);
      // Called on cancel too, so an interrupted first slide still opens the second panel.
      this.activity.slideUp(this.secondLayout);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
      this.layout.setVisibility(View.INVISIBLE);
      this.activity.findViewById(2131427517).setClickable(true);
      this.activity.slideUp(this.secondLayout);
    }
  }
