/*
 * Draws a grey track, a coloured span between the two thumbs and the thumbs themselves, all from
 * two normalized positions between 0 and 1. Touch input moves those positions, and the listener
 * receives them turned into whole values between absoluteMin and absoluteMax. Until setRangeValues
 * is called the bounds are 0 and 100.
 */
package com.melberel.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * A bar with two thumbs that pick a range between the bounds given to setRangeValues, in whole
 * steps from the lower bound. The listener hears the picked values while a thumb is dragged.
 */
public class RangeSeekBar extends ImageView {
    public interface OnRangeSeekBarChangeListener<T> {
        void onRangeSeekBarValuesChanged(RangeSeekBar bar, T minValue, T maxValue);
    }

    /**
     * Which thumb the current gesture drags; NONE means no drag, so moves and lifts are ignored.
     */
    private static final int NONE = 0, MIN = 1, MAX = 2;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private double absoluteMin = 0, absoluteMax = 100;
    /** The thumbs' places between the bounds, from 0 to 1. */
    private double normalizedMin = 0, normalizedMax = 1;
    private int pressed = NONE;
    private OnRangeSeekBarChangeListener<Double> listener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 12 density-independent pixels, e.g. 24 px at density 2; the track is inset by this
        // radius at each end so the thumbs are never clipped.
        thumbRadius = 12 * getResources().getDisplayMetrics().density;
    }

    /** Sets the bounds and selects the whole range. */
    public void setRangeValues(double min, double max) {
        absoluteMin = min;
        absoluteMax = max;
        normalizedMin = 0;
        normalizedMax = 1;
        invalidate();
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<Double> listener) {
        this.listener = listener;
    }

    private Double value(double normalized) {
        // Rounds the offset from the lower bound to a whole step and caps it at the upper bound;
        // with bounds 0 and 100, 0.333 gives 0 + round(33.3) = 33.
        return Math.min(absoluteMax, absoluteMin + Math.round(normalized * (absoluteMax - absoluteMin)));
    }

    private float toX(double normalized) {
        // Maps 0 to 1 onto the track between the insets; with width 300 and radius 24, 0.5 gives
        // 24 + 0.5 × 252 = 150.
        return (float) (thumbRadius + normalized * (getWidth() - 2 * thumbRadius));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is the thumb diameter plus vertical padding unless the parent's spec forces
        // another size.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (thumbRadius * 2 + getPaddingTop() + getPaddingBottom()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setStrokeWidth(thumbRadius / 3);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(thumbRadius, y, getWidth() - thumbRadius, y, paint);
        paint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
        canvas.drawLine(toX(normalizedMin), y, toX(normalizedMax), y, paint);
        canvas.drawCircle(toX(normalizedMin), y, thumbRadius, paint);
        canvas.drawCircle(toX(normalizedMax), y, thumbRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Picks the nearer thumb; on a tie, as when both sit on one spot, a touch left of
                // them takes MIN and any other takes MAX, so overlapped thumbs can be pulled apart
                // either way.
                float toMin = Math.abs(x - toX(normalizedMin)), toMax = Math.abs(x - toX(normalizedMax));
                pressed = toMin < toMax || (toMin == toMax && x < toX(normalizedMin)) ? MIN : MAX;
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (pressed == NONE) {
                    return false;
                }
                // Inverse of toX, clamped to 0 to 1 so dragging past either end pins the thumb at
                // that bound.
                double normalized = Math.max(0, Math.min(1, (x - thumbRadius) / (getWidth() - 2 * thumbRadius)));
                if (pressed == MIN) {
                    // Each thumb stops at the other, keeping normalizedMin no greater than
                    // normalizedMax.
                    normalizedMin = Math.min(normalized, normalizedMax);
                } else {
                    normalizedMax = Math.max(normalized, normalizedMin);
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // The final position is applied before the drag ends, so lifting the finger
                    // still reports the last values.
                    pressed = NONE;
                }
                invalidate();
                if (listener != null) {
                    listener.onRangeSeekBarValuesChanged(this, value(normalizedMin), value(normalizedMax));
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture ends the drag without another listener call.
                pressed = NONE;
                return true;
            default:
                return true;
        }
    }
}
