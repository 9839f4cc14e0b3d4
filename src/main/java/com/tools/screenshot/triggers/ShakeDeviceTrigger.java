/*
 * Keeps a sliding window of accelerometer samples in a deque, with a running count of the samples
 * above the force, so a new reading is judged without rescanning. add drops samples older than
 * WINDOW_NS before appending. onSensorChanged notifies once the window spans MIN_WINDOW_NS with
 * enough strong samples, then empties the window so one shake reports once. start reads the force
 * and registers; stop unregisters and empties the window.
 */
package com.tools.screenshot.triggers;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.tools.screenshot.triggers.preferences.ShakeForcePreference;
import com.tools.screenshot.triggers.preferences.ShakePreference;

import java.util.ArrayDeque;

/**
 * Listens to the accelerometer and asks for a screenshot on a shake: within the last half second,
 * over at least a quarter second of samples, three quarters of the samples accelerate harder
 * than the chosen force in m/s² (11 light, 13 medium, 15 heavy; the reading includes gravity,
 * 9.8 at rest).
 */
public class ShakeDeviceTrigger implements Trigger, SensorEventListener {

    static final String TRIGGER = "trigger_shake";

    private static final long WINDOW_NS = 500_000_000L;
    private static final long MIN_WINDOW_NS = 250_000_000L;

    private final SensorManager sensorManager;
    private final ShakePreference preference;
    private final ShakeForcePreference forcePreference;

    private final ArrayDeque<Sample> samples = new ArrayDeque<>();
    /**
     * Number of samples in the deque whose accelerating flag is set. add and clear keep it equal
     * to that number.
     */
    private int accelerating = 0;
    /**
     * Threshold in m/s², read on each start, so a changed force applies after the next start.
     */
    private int force;

    @Nullable
    private TriggerListener listener;
    @Nullable
    private Sensor accelerometer;

    ShakeDeviceTrigger(@NonNull SensorManager sensorManager,
                       @NonNull ShakePreference preference,
                       @NonNull ShakeForcePreference forcePreference) {
        this.sensorManager = sensorManager;
        this.preference = preference;
        this.forcePreference = forcePreference;
    }

    public void setTriggerListener(@Nullable TriggerListener listener) {
        this.listener = listener;
    }

    @Override
    public void start() {
        if (accelerometer != null || !preference.get()) {
            return;
        }
        final Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // A device without an accelerometer leaves the trigger idle, and a later start looks for
        // the sensor again.
        if (sensor != null) {
            force = forcePreference.get();
            accelerometer = sensor;
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    @Override
    public void stop() {
        if (accelerometer != null) {
            sensorManager.unregisterListener(this, accelerometer);
            accelerometer = null;
        }
        clear();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        final float ax = event.values[0], ay = event.values[1], az = event.values[2];
        // Compares squared magnitudes to avoid a square root. With force 13 the bar is 169: a
        // reading of (0, 9.8, 0) gives about 96 and does not count, while (8, 9.8, 6) gives about
        // 196 and does.
        final boolean isAccelerating = ax * ax + ay * ay + az * az > force * force;
        add(new Sample(event.timestamp, isAccelerating));

        final long span = samples.getLast().timestamp - samples.getFirst().timestamp;
        // (n >> 1) + (n >> 2) is roughly three quarters of n, with each half rounded down. For 10
        // samples that is 5 + 2 = 7, so 7 strong samples in a window spanning at least 250 ms fire
        // the trigger.
        if (span >= MIN_WINDOW_NS && accelerating >= (samples.size() >> 1) + (samples.size() >> 2)) {
            // The window is emptied before notifying, so the next report needs a fresh window of
            // strong samples.
            clear();
            if (listener != null) {
                listener.onTriggered(TRIGGER);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // not needed
    }

    private void add(Sample sample) {
        // Timestamps are in nanoseconds. A sample at 600 ms removes every sample from before 100
        // ms, and the loop stops on an empty deque.
        while (!samples.isEmpty() && sample.timestamp - samples.getFirst().timestamp > WINDOW_NS) {
            if (samples.removeFirst().accelerating) {
                accelerating--;
            }
        }
        samples.addLast(sample);
        if (sample.accelerating) {
            accelerating++;
        }
    }

    private void clear() {
        samples.clear();
        accelerating = 0;
    }

    private static class Sample {
        final long timestamp;
        final boolean accelerating;

        Sample(long timestamp, boolean accelerating) {
            this.timestamp = timestamp;
            this.accelerating = accelerating;
        }
    }
}
