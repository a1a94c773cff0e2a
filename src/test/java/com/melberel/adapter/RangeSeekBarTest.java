/*
 * Checks that RangeSeekBar's max thumb stops at the min thumb's value. The bar is laid out 1000
 * pixels wide with no parent, given a range of doubles, and moved by synthetic touches. Its
 * listener copies the last values it hears into heard, which the assertion reads.
 */
package com.melberel.adapter;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RangeSeekBarTest {
    private final Object[] heard = new Object[2];

    /**
     * One press, one move and one release share a down time at height 10 inside the 40 pixel bar;
     * the press starts at 0 or at 1000 so each drag takes a different thumb.
     */
    private static void drag(View bar, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, toX, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 10, 0));
    }

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void theMaxThumbCannotPassTheMinThumb() {
        RangeSeekBar price = new RangeSeekBar(RuntimeEnvironment.getApplication());
        price.layout(0, 0, 1000, 40);
        price.setRangeValues(10.5, 20.25);
        price.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener() {
            public void onRangeSeekBarValuesChanged(RangeSeekBar bar, Object minValue, Object maxValue) {
                heard[0] = minValue;
                heard[1] = maxValue;
            }
        });
        drag(price, 0, 500);
        drag(price, 1000, 0);
        // The first drag leaves the min thumb at 15.5, and the max thumb dragged to the far left
        // stops there instead of going below it.
        assertEquals("15.5 15.5", heard[0] + " " + heard[1]);
    }
}
