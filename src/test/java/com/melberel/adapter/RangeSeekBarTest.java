package com.melberel.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RangeSeekBarTest {
    private final Object[] heard = new Object[3];

    private static void drag(View bar, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, toX, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 10, 0));
    }

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void draggingAThumbReportsTheRangeInWholeSteps() {
        RangeSeekBar price = new RangeSeekBar(RuntimeEnvironment.getApplication());
        price.layout(0, 0, 1000, 40);
        float middle = 500;
        price.setRangeValues(10.5, 20.25);
        price.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener() {
            public void onRangeSeekBarValuesChanged(RangeSeekBar bar, Object minValue, Object maxValue) {
                heard[0] = bar;
                heard[1] = minValue;
                heard[2] = maxValue;
            }
        });
        drag(price, 0, middle);
        assertEquals(15.5, heard[1]);
        assertEquals(20.25, heard[2]);
        drag(price, 1000, 0);   // the max thumb cannot pass the min thumb
        assertEquals(15.5, heard[2]);
        price.setRangeValues(0.0, 100.0);   // new bounds select the whole range
        drag(price, 0, 0);
        assertEquals("0.0 100.0", heard[1] + " " + heard[2]);

        RangeSeekBar_Mileage mileage = new RangeSeekBar_Mileage(RuntimeEnvironment.getApplication());
        mileage.layout(0, 0, 1000, 40);
        mileage.setRangeValues(0.0, 900.0);
        mileage.setOnRangeSeekBarChangeListener(new RangeSeekBar_Mileage.OnRangeSeekBarChangeListener() {
            public void onRangeSeekBarValuesChanged(RangeSeekBar_Mileage bar, Object minValue, Object maxValue) {
                heard[0] = bar;
                heard[2] = maxValue;
            }
        });
        drag(mileage, 1000, middle);
        assertSame(mileage, heard[0]);
        assertEquals(450.0, heard[2]);
    }
}
