/*
 * Draws one dot per page of the attached pager's adapter. setViewPager moves the one listener onto
 * the new pager, and that listener redraws the row on each page selection. onMeasure and onDraw
 * size and paint the row from count() and the pager's current item.
 */
package com.melberel.viewPagerIndicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * One dot per page of a ViewPager, the current page's filled. setViewPager may be called again
 * on the same pager after its adapter changes: it reads the page count afresh.
 */
public class CirclePageIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private ViewPager pager;
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            invalidate();
        }
    };

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Converts 4 density-independent pixels to pixels, so at density 2 the radius is 8 px.
        radius = 4 * getResources().getDisplayMetrics().density;
    }

    public void setViewPager(ViewPager viewPager) {
        if (pager != null) {
            // Detaching here keeps the old pager from redrawing this view.
            pager.removeOnPageChangeListener(pageListener);
        }
        pager = viewPager;
        pager.addOnPageChangeListener(pageListener);
        // The measured width depends on the page count, which may have changed.
        requestLayout();
        invalidate();
    }

    private int count() {
        // The count is 0 with no pager or adapter, so the width is padding only and no dot is
        // drawn.
        return pager == null || pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each dot takes a slot of three radii: its diameter plus one radius of gap.
        int width = (int) (count() * radius * 3 + getPaddingLeft() + getPaddingRight());
        int height = (int) (radius * 3 + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        // Centres the row in the full width and ignores padding. With radius 8, three dots and
        // width 100: x = (100 - 72) / 2 + 12 = 26, so the centres are 26, 50 and 74.
        float x = (getWidth() - count * radius * 3) / 2 + radius * 1.5f;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setStyle(i == pager.getCurrentItem() ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(i == pager.getCurrentItem() ? Color.DKGRAY : Color.GRAY);
            canvas.drawCircle(x + i * radius * 3, y, radius, paint);
        }
    }
}
