/*
 * Chains a second animation after the first. However the given layout's animation stops, the
 * layout becomes invisible but keeps its space, a view found on the activity by id becomes
 * clickable again, and slideUp starts on ratioPanel.
 */
package brivador.beautyplus.beautypluscamera.magic.ui;

import android.animation.Animator;
import android.view.View;
import android.widget.LinearLayout;

  /**
   * Like BCameraActivity$SlideDownListener, but after hiding the layout it passes the activity's
   * ratio panel to slideUp. Cancel and end behave identically.
   */
  class BCameraActivity$HidePanelListener
    implements Animator.AnimatorListener {
    final BCameraActivity activity;
    private final LinearLayout layout;

    BCameraActivity$HidePanelListener(BCameraActivity activity, LinearLayout layout) {
      this.activity = activity;
      this.layout = layout;
    }

    @Override
    public void onAnimationStart(Animator animation) {}

    @Override
    public void onAnimationRepeat(Animator animation) {}

    /**
     * Handled the same way as the end, so a cancelled animation still leaves the panels in their
     * final state.
     */
    @Override
    public void onAnimationCancel(Animator animation) {
      this.layout.setVisibility(View.INVISIBLE);
      this.activity.findViewById(2131427517).setClickable(true);
      this.activity.slideUp(this.activity.ratioPanel);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
      this.layout.setVisibility(View.INVISIBLE);
      this.activity.findViewById(2131427517).setClickable(true);
      this.activity.slideUp(this.activity.ratioPanel);
    }
  }
