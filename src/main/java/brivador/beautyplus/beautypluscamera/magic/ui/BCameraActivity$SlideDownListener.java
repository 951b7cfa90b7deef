/*
 * Listener for a panel sliding down. Cancel and end run the same steps, so an interrupted slide
 * still leaves the panel hidden and the capture view clickable again.
 */
package brivador.beautyplus.beautypluscamera.magic.ui;

import android.animation.Animator;
import android.view.View;
import android.widget.LinearLayout;

  class BCameraActivity$SlideDownListener
    implements Animator.AnimatorListener {
    final BCameraActivity activity;
    private final LinearLayout layout;

    BCameraActivity$SlideDownListener(BCameraActivity activity, LinearLayout layout) {
      this.activity = activity;
      this.layout = layout;
    }

    @Override
    public void onAnimationStart(Animator animation) {}

    @Override
    public void onAnimationRepeat(Animator animation) {}

    @Override
    public void onAnimationCancel(Animator animation) {
      // INVISIBLE keeps the panel's space in the layout, unlike GONE.
      this.layout.setVisibility(View.INVISIBLE);
      // This is the view whose click OptionClickListener uses to capture.
      this.activity.findViewById(2131427517).setClickable(true);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
      this.layout.setVisibility(View.INVISIBLE);
      this.activity.findViewById(2131427517).setClickable(true);
    }
  }
