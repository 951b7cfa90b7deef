/*
 * Wraps a child view so its children are drawn clipped to a rounded rectangle covering the view's
 * bounds. When the view is highlighted, an outline is stroked on top of the children. The clip
 * path and rectangle are rebuilt on every draw from the current size and radius, so a new radius
 * takes effect on the next invalidate.
 */
package brivador.beautyplus.beautypluscamera.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.FrameLayout;

import brivador.beautyplus.beautypluscamera.model.BFrame;

/**
 * Holds the image view of one collage frame, clipped to a rounded rectangle of corner radius
 * radius, with a border drawn over it while highlighted.
 */
public class CustomClipView extends FrameLayout {
    /**
     * Corner radius in px, read on every draw; 0 gives square corners.
     */
    public int radius;
    private boolean highlighted;
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CustomClipView(BFrame frame, Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.rgb(255, 64, 129));
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The stroke is centred on its path, so the outline is inset by half the stroke width to
        // keep it fully inside the clipped area.
        float inset = paint.getStrokeWidth() / 2;
        rect.set(0, 0, getWidth(), getHeight());
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // The save and restore limit the clip to the children, so the outline drawn afterwards is
        // not cut.
        canvas.save();
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
        canvas.restore();
        if (highlighted) {
            rect.inset(inset, inset);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
    }
}
