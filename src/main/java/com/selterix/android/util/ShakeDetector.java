/*
 * Reports a shake when the accelerometer reading changes fast enough between samples taken at
 * least 100 ms apart. The constructor registers it for game-rate accelerometer events.
 * onSensorChanged keeps the last accepted time and the x, y and z values, and calls the listener
 * when the scaled change rate reaches 3000.
 */
package com.selterix.android.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ShakeDetector implements SensorEventListener {
    // 当加速度值达到该值后，将会触发一次摇一摇事件
    // NOTE: 该值越小就越容易触发该事件
    private final int SHAKE_THRESHOLD = 3000;
    // 每次触发事件的时间间隔
    private final int MIN_INTERVAL_MS = 100;

    /**
     * Starts at 0, so the first event's huge interval makes the rate near zero and only seeds
     * lastX, lastY and lastZ.
     */
    private long lastTime;
    private float lastX;
    private float lastY;
    private float lastZ;

    private Context context;
    private SensorManager sensorManager;
    private Sensor sensor;

    private OnShakeListener listener;

    public ShakeDetector(Context context) {
        this.context = context;
        register();
    }

    public void register() {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }

        if (sensor != null) {
            sensorManager.registerListener(this,
                    sensor,
                    SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void unregister() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long currentTime = System.currentTimeMillis();
        long diffToLastTime = currentTime - lastTime;
        // Skipping close events also guarantees that diffToLastTime is at least 100 in the
        // division below.
        if (diffToLastTime < MIN_INTERVAL_MS) {
            return;
        }

        lastTime = currentTime;

        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];

        float diffX = x - lastX;
        float diffY = y - lastY;
        float diffZ = z - lastZ;

        lastX = x;
        lastY = y;
        lastZ = z;

        // The change magnitude per millisecond is multiplied by 10000: a change of 30 m/s² over
        // 100 ms gives 30 / 100 * 10000 = 3000, just enough, while 3 m/s² gives only 300.
        double diff = Math.sqrt(diffX * diffX + diffY * diffY + diffZ * diffZ) / diffToLastTime * 10000;
        if (diff >= SHAKE_THRESHOLD) {
            // listener is used without a null check, so setOnShakeListener must be called before a
            // qualifying event arrives.
            listener.onShake();
        }
    }

    public void setOnShakeListener(OnShakeListener listener) {
        this.listener = listener;
    }
}
