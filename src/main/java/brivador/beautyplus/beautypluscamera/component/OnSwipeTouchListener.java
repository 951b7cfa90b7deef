/*
 * Feeds every touch event of the view it is attached to into a GestureDetector. The detector's
 * fling handler chooses between the two abstract callbacks that subclasses supply.
 */
package brivador.beautyplus.beautypluscamera.component;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Calls onSwipeLeft or onSwipeRight on a mostly horizontal fling. Consumes every touch so the
 * whole gesture reaches the detector.
 */
public abstract class OnSwipeTouchListener implements View.OnTouchListener {
    private static final int MIN_DISTANCE = 100;
    private static final int MIN_VELOCITY = 100;
    private final GestureDetector gestureDetector;

    public OnSwipeTouchListener(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down makes the detector keep tracking the gesture; otherwise
                // no fling would be reported.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The starting event can be absent, for example when the down was never seen; no
                // swipe is reported then.
                if (e1 == null) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                // A fling counts only if it moves more horizontally than vertically, covers at
                // least 100 px across and reaches at least 100 px per second. Example: dx 150, dy
                // 40 and velocityX 800 qualifies, while dx 150 with dy 200 does not.
                if (Math.abs(dx) <= Math.abs(e2.getY() - e1.getY()) || Math.abs(dx) < MIN_DISTANCE || Math.abs(velocityX) < MIN_VELOCITY) {
                    return false;
                }
                if (dx > 0) {
                    onSwipeRight();
                } else {
                    onSwipeLeft();
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return true;
    }

    public abstract void onSwipeLeft();

    public abstract void onSwipeRight();
}
