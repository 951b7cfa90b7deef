/*
 * Wraps a SeekBar so that the bar itself is its own change listener and passes each event on to an
 * optional OnBubbleSeekBarChangeListener. The dragging flag links the tracking callbacks to
 * onDraw: start and stop flip it and call invalidate, and onDraw draws the bubble only while it is
 * true. Callers must register through setOnBubbleSeekBarChangeListener, because
 * setOnSeekBarChangeListener would replace this instance and stop both the bubble and the
 * forwarding.
 */
package brivador.beautyplus.beautypluscamera.magic.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * SeekBar from 0 to 50 that forwards its events to an OnBubbleSeekBarChangeListener and, while
 * dragged, shows the progress in a bubble above the thumb (drawn in extra top padding).
 */
public class BBubbleSeekBar extends SeekBar implements SeekBar.OnSeekBarChangeListener {
    private OnBubbleSeekBarChangeListener listener;
    private boolean dragging;
    private final float bubble;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public interface OnBubbleSeekBarChangeListener {
        void onStartTrackingTouch(SeekBar seekBar);

        void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser);

        void onStopTrackingTouch(SeekBar seekBar);
    }

    public BBubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 14 dp in pixels, used as the circle radius, the circle's centre y and the text size; at
        // density 2 it is 28 px.
        bubble = 14 * getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(bubble);
        // Adds 2.5 × bubble to the top padding, for example 70 px at density 2, above the 56
        // px-tall circle.
        setPadding(getPaddingLeft(), getPaddingTop() + (int) (bubble * 2.5f), getPaddingRight(), getPaddingBottom());
        setMax(50);
        super.setOnSeekBarChangeListener(this);
    }

    public void setOnBubbleSeekBarChangeListener(OnBubbleSeekBarChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!dragging) {
            return;
        }
        // Thumb centre along the track: with left and right padding of 10, width 520 and progress
        // 25 of 50, x = 10 + 500 × 25 / 50 = 260.
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) * getProgress() / (float) getMax();
        paint.setColor(Color.DKGRAY);
        canvas.drawCircle(x, bubble, bubble, paint);
        paint.setColor(Color.WHITE);
        // The baseline at 1.35 × bubble places text of height about bubble near the circle's
        // vertical centre.
        canvas.drawText(String.valueOf(getProgress()), x, bubble * 1.35f, paint);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The listener is optional; with none set, events are dropped.
        if (listener != null) {
            listener.onProgressChanged(seekBar, progress, fromUser);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        dragging = true;
        invalidate();
        if (listener != null) {
            listener.onStartTrackingTouch(seekBar);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        dragging = false;
        invalidate();
        if (listener != null) {
            listener.onStopTrackingTouch(seekBar);
        }
    }
}
