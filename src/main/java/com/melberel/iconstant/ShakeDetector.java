package com.melberel.iconstant;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * Hears the accelerometer and calls onShake when the device is shaken: a pull over 2.7 g, counted
 * at most once in half a second; the count starts again after three seconds without a shake.
 */
public class ShakeDetector implements SensorEventListener {
    public interface OnShakeListener {
        void onShake(int count);
    }

    private static final float SHAKE_THRESHOLD_GRAVITY = 2.7f;
    private static final long SHAKE_SLOP_TIME_MS = 500;
    private static final long SHAKE_COUNT_RESET_TIME_MS = 3000;
    private OnShakeListener listener;
    private long shakeTime;
    private int shakeCount;

    public void setOnShakeListener(OnShakeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (listener == null) {
            return;
        }
        float gX = event.values[0] / 9.80665f;
        float gY = event.values[1] / 9.80665f;
        float gZ = event.values[2] / 9.80665f;
        if (Math.sqrt(gX * gX + gY * gY + gZ * gZ) <= SHAKE_THRESHOLD_GRAVITY) {
            return;
        }
        long now = event.timestamp / 1000000;
        if (shakeCount > 0 && now < shakeTime + SHAKE_SLOP_TIME_MS) {
            return;
        }
        if (shakeCount == 0 || now > shakeTime + SHAKE_COUNT_RESET_TIME_MS) {
            shakeCount = 0;
        }
        shakeTime = now;
        shakeCount++;
        listener.onShake(shakeCount);
    }
}
