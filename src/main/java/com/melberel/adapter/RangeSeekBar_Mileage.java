/*
 * Adds a listener type that names this subclass and adapts it onto the base bar's listener.
 */
package com.melberel.adapter;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The range bar of the mileage filter: a RangeSeekBar whose listener is handed this bar.
 */
public class RangeSeekBar_Mileage extends RangeSeekBar {
    /**
     * Declared again so callers receive the bar as RangeSeekBar_Mileage without a cast.
     */
    public interface OnRangeSeekBarChangeListener<T> {
        void onRangeSeekBarValuesChanged(RangeSeekBar_Mileage bar, T minValue, T maxValue);
    }

    public RangeSeekBar_Mileage(Context context) {
        super(context);
    }

    public RangeSeekBar_Mileage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RangeSeekBar_Mileage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * An overload, not an override, since the argument type differs; setting it replaces any base
     * listener, and the wrapper calls the given listener unconditionally, so it must be non-null.
     */
    public void setOnRangeSeekBarChangeListener(final OnRangeSeekBarChangeListener<Double> listener) {
        super.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Double>() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar bar, Double minValue, Double maxValue) {
                listener.onRangeSeekBarValuesChanged(RangeSeekBar_Mileage.this, minValue, maxValue);
            }
        });
    }
}
