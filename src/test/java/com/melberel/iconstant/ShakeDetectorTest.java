/*
 * Feeds ShakeDetector accelerometer events built with Robolectric's SensorEventBuilder, with only
 * the z axis set, and records every count passed to its listener. The events check the 2.7 g
 * threshold, the half-second window that merges events into one shake, and the reset of the count
 * after a long pause.
 */
package com.melberel.iconstant;

import static org.junit.Assert.assertEquals;

import android.hardware.Sensor;
import android.hardware.SensorEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class ShakeDetectorTest {
    private static SensorEvent pull(float z, long millis) {
        // Timestamps are given in milliseconds and multiplied into the nanoseconds that
        // SensorEvent uses.
        return SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] {0, 0, z})
                .setTimestamp(millis * 1000000).build();
    }

    @Test
    public void countsShakesOverThresholdWithSlopAndReset() {
        final List<Integer> counts = new ArrayList<Integer>();
        ShakeDetector detector = new ShakeDetector();
        detector.onSensorChanged(pull(40, 1000));   // no listener yet (Calculation, Payout)
        detector.setOnShakeListener(new ShakeDetector.OnShakeListener() {
            public void onShake(int count) {
                counts.add(count);
            }
        });
        detector.onSensorChanged(pull(9.81f * 2.6f, 2000));   // under 2.7 g
        // 2.8 g passes the threshold, so this is the first shake, count 1.
        detector.onSensorChanged(pull(9.81f * 2.8f, 3000));
        detector.onSensorChanged(pull(30, 3200));   // within half a second: the same shake
        // This comes 600 ms after the last counted event, past the half-second window, so the
        // count goes to 2; 30 is about 3.06 g.
        detector.onSensorChanged(pull(30, 3600));
        detector.onSensorChanged(pull(30, 7000));   // over three seconds later: counting starts again
        // The event sent before the listener, the 2.6 g one and the one 200 ms after a shake add
        // nothing to the list.
        assertEquals("[1, 2, 1]", counts.toString());
    }
}
