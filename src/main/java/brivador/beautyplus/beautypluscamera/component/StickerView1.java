/*
 * Draws one bitmap through a matrix and edits that matrix from touch. mode holds the gesture in
 * progress: 0 none, 1 drag, 2 rotate and scale by the handle, 3 rotate and scale with two fingers.
 * ACTION_DOWN picks the mode, ACTION_MOVE applies it, and any pointer going up resets it to 0.
 * lastX and lastY are updated after every event, so each move applies only the change since the
 * previous event.
 */
package brivador.beautyplus.beautypluscamera.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

/**
 * A sticker laid over the whole canvas. Drag moves it, the bottom right handle or two fingers
 * rotate and scale it, the top left handle deletes it. Frame and handles show only in edit.
 */
public class StickerView1 extends View {
    private Bitmap bitmap;
    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Path path = new Path();
    private boolean inEdit;
    private OperationListener listener;
    /**
     * Handle radius in px (12 dp). A touch within 1.5 handle radii of a corner hits that handle,
     * and the stroke width is a sixth of the radius.
     */
    private final float handle;
    private int mode;
    private float lastX, lastY, lastDist, lastAngle;

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView1 s);

        void onTop(StickerView1 s);
    }

    public StickerView1(Context context) {
        super(context);
        handle = 12 * getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(handle / 6);
    }

    /**
     * A new bitmap resets any earlier position, scale and rotation.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        place();
    }

    public void setOperationListener(OperationListener listener) {
        this.listener = listener;
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the first layout places the sticker; later size changes keep the user's transform.
        if (oldw == 0) {
            place();
        }
    }

    // centred, at most half the shorter side of the view
    private void place() {
        // Without a bitmap, or before layout, nothing can be placed; onSizeChanged calls this
        // again once the view has a size.
        if (bitmap == null || getWidth() == 0) {
            return;
        }
        // The scale never enlarges the bitmap. Example: a 1080x1920 view and a 1000x500 bitmap
        // give min(1, 540/1000) = 0.54, so the sticker is 540 px wide.
        float s = Math.min(1f, Math.min(getWidth(), getHeight()) / 2f / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        matrix.setScale(s, s);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * s) / 2, (getHeight() - bitmap.getHeight() * s) / 2);
        invalidate();
    }

    // top left, top right, bottom right, bottom left, centre
    private float[] corners() {
        // Bitmap-space points mapped through the matrix, so they follow rotation and scale;
        // indices 8 and 9 hold the centre, which serves as the pivot.
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        float[] p = {0, 0, w, 0, w, h, 0, h, w / 2, h / 2};
        matrix.mapPoints(p);
        return p;
    }

    private boolean near(float px, float py, float x, float y) {
        return Math.hypot(x - px, y - py) <= handle * 1.5f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, paint);
        if (!inEdit) {
            return;
        }
        float[] p = corners();
        path.reset();
        path.moveTo(p[0], p[1]);
        path.lineTo(p[2], p[3]);
        path.lineTo(p[4], p[5]);
        path.lineTo(p[6], p[7]);
        path.close();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        canvas.drawPath(path, paint);
        drawHandle(canvas, p[0], p[1], Color.RED, 1);
        drawHandle(canvas, p[4], p[5], Color.BLUE, 0);
    }

    // a filled circle with a cross (delete) or a diagonal stroke (rotate and scale)
    private void drawHandle(Canvas canvas, float x, float y, int color, int cross) {
        float d = handle / 2;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        canvas.drawCircle(x, y, handle, paint);
        paint.setColor(Color.WHITE);
        canvas.drawLine(x - d, y - d, x + d, y + d, paint);
        if (cross == 1) {
            canvas.drawLine(x - d, y + d, x + d, y - d, paint);
        }
    }

    private static float spacing(MotionEvent e) {
        return (float) Math.hypot(e.getX(0) - e.getX(1), e.getY(0) - e.getY(1));
    }

    private static float angle(float dx, float dy) {
        return (float) Math.toDegrees(Math.atan2(dy, dx));
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (bitmap == null) {
            return false;
        }
        float x = e.getX(), y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] p = corners();
                // The delete handle is checked first and ends the event without starting a drag;
                // removing the sticker is left to the listener.
                if (inEdit && near(p[0], p[1], x, y)) {
                    if (listener != null) {
                        listener.onDeleteClick();
                    }
                    return true;
                }
                if (inEdit && near(p[4], p[5], x, y)) {
                    mode = 2;
                } else {
                    // The touch is mapped back into bitmap space so the hit test also works on
                    // rotated stickers. A touch outside the bitmap returns false, and the events
                    // then go to the views below.
                    float[] q = {x, y};
                    Matrix inverse = new Matrix();
                    matrix.invert(inverse);
                    inverse.mapPoints(q);
                    if (q[0] < 0 || q[1] < 0 || q[0] > bitmap.getWidth() || q[1] > bitmap.getHeight()) {
                        return false;
                    }
                    mode = 1;
                    if (listener != null) {
                        listener.onEdit(this);
                        // Called in this order, so the listener marks this sticker as edited
                        // before raising it.
                        listener.onTop(this);
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger turns a drag or handle gesture that is already running into a
                // pinch; it starts only after a first touch hit the sticker.
                if (mode != 0 && e.getPointerCount() == 2) {
                    mode = 3;
                    lastDist = spacing(e);
                    lastAngle = angle(e.getX(1) - e.getX(0), e.getY(1) - e.getY(0));
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == 1) {
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == 2) {
                    float[] c = corners();
                    // The scale is the ratio of the finger's distance from the centre now to its
                    // distance at the previous event, and the rotation is the change in its angle
                    // around the centre. Example: a distance going from 100 to 110 grows the
                    // sticker by 1.1. When from is 0 the step is skipped, which avoids a division
                    // by zero.
                    float from = (float) Math.hypot(lastX - c[8], lastY - c[9]);
                    if (from > 0) {
                        float s = (float) Math.hypot(x - c[8], y - c[9]) / from;
                        matrix.postScale(s, s, c[8], c[9]);
                        matrix.postRotate(angle(x - c[8], y - c[9]) - angle(lastX - c[8], lastY - c[9]), c[8], c[9]);
                    }
                } else if (mode == 3 && e.getPointerCount() > 1) {
                    float dist = spacing(e);
                    float a = angle(e.getX(1) - e.getX(0), e.getY(1) - e.getY(0));
                    float mx = (e.getX(0) + e.getX(1)) / 2, my = (e.getY(0) + e.getY(1)) / 2;
                    // The pinch scales and rotates about the midpoint of the two fingers, by the
                    // change since the last move.
                    if (lastDist > 0) {
                        matrix.postScale(dist / lastDist, dist / lastDist, mx, my);
                    }
                    matrix.postRotate(a - lastAngle, mx, my);
                    lastDist = dist;
                    lastAngle = a;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting either finger ends the gesture, and the finger still down does nothing
                // until a new down.
                mode = 0;
                break;
        }
        // Recorded after every event, down included, so the first move is measured from the touch
        // point.
        lastX = x;
        lastY = y;
        return true;
    }
}
