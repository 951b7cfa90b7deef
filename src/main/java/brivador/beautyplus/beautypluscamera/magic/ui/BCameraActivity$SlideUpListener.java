/*
 * Animation listener for slideUp; only the start callback does anything, since
 * AnimatorListenerAdapter supplies empty versions of the others.
 */
package brivador.beautyplus.beautypluscamera.magic.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.LinearLayout;

  /**
   * slideUp's listener: the panel shows as it starts to slide up.
   */
  class BCameraActivity$SlideUpListener
    extends AnimatorListenerAdapter {
    private final LinearLayout layout;

    BCameraActivity$SlideUpListener(BCameraActivity activity, LinearLayout layout) {
      this.layout = layout;
    }

    @Override
    public void onAnimationStart(Animator animation) {
      // Made visible as the slide begins, so the panel is seen while moving instead of appearing
      // only at the end.
      this.layout.setVisibility(View.VISIBLE);
    }
  }
