package com.rtugeek.android.colorseekbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Canvas;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Replacement for com.rtugeek:colorseekbar (no registry serves it): a horizontal hue bar with
 * maxPosition + 1 positions; touching it picks the hue under the finger and reports it.
 */
public class ColorSeekBar extends View {
    private static final int[] HUES = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int maxPosition = 100;
    private int position;
    private int color = Color.RED;
    private OnColorChangeListener listener;

    public interface OnColorChangeListener {
        void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color);
    }

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxPosition(int maxPosition) {
        this.maxPosition = maxPosition;
        invalidate();
    }

    public int getColor() {
        return color;
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) (32 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = getHeight() / 2f;
        float left = getPaddingLeft() + r, right = getWidth() - getPaddingRight() - r;
        paint.setShader(new LinearGradient(left, 0, right, 0, HUES, null, Shader.TileMode.CLAMP));
        canvas.drawRect(left, r * 0.7f, right, r * 1.3f, paint);
        paint.setShader(null);
        float x = left + (right - left) * position / maxPosition;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(x, r, r * 0.8f, paint);
        paint.setColor(color);
        canvas.drawCircle(x, r, r * 0.6f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float r = getHeight() / 2f;
        float left = getPaddingLeft() + r, width = getWidth() - getPaddingRight() - r - left;
        float f = width > 0 ? (event.getX() - left) / width : 0;
        position = Math.round(Math.min(1f, Math.max(0f, f)) * maxPosition);
        color = Color.HSVToColor(new float[]{360f * position / maxPosition, 1f, 1f});
        if (listener != null) {
            // The alpha position is always reported as 0 because this bar draws no alpha bar,
            // whereas the library's bar can show one and reports its position here.
            listener.onColorChangeListener(position, 0, color);
        }
        invalidate();
        return true;
    }
}
