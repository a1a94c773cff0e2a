/*
 * One Matrix and a zoom factor hold the image's place and size. Each touch goes to a pinch
 * detector and a gesture detector: pinches and double taps scale through zoomBy, and drags move
 * the matrix. Every change ends in moved(), which fixes the edges, shows the matrix and calls the
 * listener. A new drawable or view size resets both through fit().
 */
package com.melberel.loader;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image fitted to the view that zooms with a pinch or a double tap (up to four times) and pans
 * when zoomed; a single tap is a click. The listener hears every zoom and pan.
 */
public class TouchImageView extends ImageView {
    public interface OnTouchImageViewListener {
        void onMove();
    }

    private static final float MAX_ZOOM = 4f;
    private static final float DOUBLE_TAP_ZOOM = 2.5f;
    private final Matrix matrix = new Matrix();
    /** The zoom over the fitted size. */
    private float zoom = 1f;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private OnTouchImageViewListener listener;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // When zoomed in, the factor 1/zoom brings zoom back to 1 (from 3, a factor of 1/3
                // gives 1); at 1 it zooms to 2.5 around the tap.
                zoomBy(zoom > 1f ? 1f / zoom : DOUBLE_TAP_ZOOM, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Panning waits while a pinch is in progress, so finger movement does not shift
                // the image as it scales.
                if (!scaleDetector.isInProgress()) {
                    matrix.postTranslate(-dx, -dy);
                    moved();
                }
                return true;
            }
        });
    }

    public void setOnTouchImageViewListener(OnTouchImageViewListener listener) {
        this.listener = listener;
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

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Returning true keeps the gesture's later events coming to this view.
        return true;
    }

    /** Scales the image to fit the view, centred. */
    private void fit() {
        Drawable d = getDrawable();
        // matrix is null when the ImageView constructor sets a drawable before this class's fields
        // are set; a zero width or a drawable with no size leaves nothing to fit.
        if (matrix == null || d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0) {
            return;
        }
        // The smaller ratio fits the whole image: a 2000 by 500 image in a 1000 by 500 view gets
        // 0.5.
        float scale = Math.min((float) getWidth() / d.getIntrinsicWidth(), (float) getHeight() / d.getIntrinsicHeight());
        matrix.setScale(scale, scale);
        zoom = 1f;
        moved();
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        // Zoom stays within 1 to 4, and the matrix scales by the ratio of new to old: from 3 with
        // factor 2, the target is 4 and the matrix grows by 4/3.
        float target = Math.max(1f, Math.min(MAX_ZOOM, zoom * factor));
        matrix.postScale(target / zoom, target / zoom, focusX, focusY);
        zoom = target;
        moved();
    }

    /** Keeps the image centred where it is smaller than the view, and the view covered elsewhere. */
    private void moved() {
        Drawable d = getDrawable();
        if (d != null) {
            RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            matrix.mapRect(r);
            matrix.postTranslate(shift(r.left, r.right, getWidth()), shift(r.top, r.bottom, getHeight()));
        }
        setImageMatrix(matrix);
        if (listener != null) {
            listener.onMove();
        }
    }

    private static float shift(float start, float end, int size) {
        if (end - start <= size) {
            // An image smaller than the view is centred: spanning 100 to 700 in 1000, it moves by
            // 100 to span 200 to 800. A larger image gets any edge left inside the view pulled
            // back to that edge.
            return (size - (end - start)) / 2 - start;
        }
        return start > 0 ? -start : end < size ? size - end : 0;
    }
}
