/*
 * Keeps its own matrix as the ImageView's image matrix. fit resets the matrix to the centre-crop
 * scale whenever the drawable or size changes; after that, the ScaleGestureDetector scales about
 * the fingers' focus and one-finger moves translate. After each change, apply shifts the matrix so
 * no gap opens at an edge. minScale, set by fit, is the lower zoom bound and the base of the 4x
 * upper bound.
 */
package brivador.beautyplus.beautypluscamera.component;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * Shows the photo centre-cropped in its frame; pinch zooms (up to 4x) and drag pans while the
 * photo keeps covering the frame. A tap without movement performs a click.
 */
public class TouchImageView extends ImageView {
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final int touchSlop;
    private float minScale = 1f;
    private float lastX, lastY;
    /**
     * True once the gesture has scaled or dragged past the slop; ACTION_UP counts as a click only
     * while it is false.
     */
    private boolean moved;

    public TouchImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float[] v = new float[9];
                matrix.getValues(v);
                // Clamps the step so the total scale stays between minScale and 4 x minScale.
                // Example: minScale 0.5, current scale 1.8 and factor 1.25 give an upper limit of
                // 2/1.8 ≈ 1.11, so the step becomes 1.11 and the scale ends at 2.
                float f = Math.max(minScale / v[Matrix.MSCALE_X], Math.min(detector.getScaleFactor(), 4 * minScale / v[Matrix.MSCALE_X]));
                matrix.postScale(f, f, detector.getFocusX(), detector.getFocusY());
                moved = true;
                apply();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    private void fit() {
        Drawable d = getDrawable();
        // There is nothing to fit before layout, or for a drawable with no intrinsic size such as
        // a plain colour; setImageDrawable and onSizeChanged try again.
        if (d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        float dw = d.getIntrinsicWidth(), dh = d.getIntrinsicHeight();
        // The larger ratio makes the photo cover both dimensions. Example: a 400x400 frame and an
        // 800x1200 photo give max(0.5, 0.333) = 0.5, so the photo shows at 400x600, centred, with
        // 100 px cut at the top and bottom.
        minScale = Math.max(getWidth() / dw, getHeight() / dh);
        matrix.setScale(minScale, minScale);
        matrix.postTranslate((getWidth() - dw * minScale) / 2, (getHeight() - dh * minScale) / 2);
        setImageMatrix(matrix);
    }

    // keeps the photo over the whole frame, then shows the matrix
    private void apply() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        matrix.mapRect(r);
        // At any scale of at least minScale the mapped photo is no smaller than the frame, so
        // pulling back the edge that moved inward closes the gap without opening one on the other
        // side.
        float dx = r.left > 0 ? -r.left : r.right < getWidth() ? getWidth() - r.right : 0;
        float dy = r.top > 0 ? -r.top : r.bottom < getHeight() ? getHeight() - r.bottom : 0;
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        scaleDetector.onTouchEvent(e);
        float x = e.getX(), y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When a finger lifts, the drag continues from the finger that stays, so the image
                // does not jump.
                int i = e.getActionIndex() == 0 ? 1 : 0;
                lastX = e.getX(i);
                lastY = e.getY(i);
                break;
            case MotionEvent.ACTION_MOVE:
                // A single finger pans only after passing the touch slop, or once already moving,
                // so small jitter during a tap still clicks; until then lastX and lastY stay at
                // the down point.
                if (e.getPointerCount() == 1 && (moved || Math.hypot(x - lastX, y - lastY) > touchSlop)) {
                    moved = true;
                    matrix.postTranslate(x - lastX, y - lastY);
                    apply();
                    lastX = x;
                    lastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    performClick();
                }
                break;
        }
        return true;
    }
}
