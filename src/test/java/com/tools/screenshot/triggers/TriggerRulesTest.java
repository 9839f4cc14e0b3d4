/*
 * Tests two capture triggers built through TriggersModule. ButtonsComboTrigger watches MediaStore
 * image changes and asks the domain model for the latest image. It reports each new one in the
 * watched folder once, and skips ignored paths and other folders. ShakeDeviceTrigger listens to
 * the accelerometer and fires only when readings exceed the force stored in ShakeForcePreference.
 * Both are started and stopped by the tests, and stopping must end their reactions.
 */
package com.tools.screenshot.triggers;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;

import com.tools.screenshot.Fake;
import com.tools.screenshot.domainmodel.IDomainModel;
import com.tools.screenshot.domainmodel.Image;
import com.tools.screenshot.triggers.preferences.ShakeForcePreference;
import com.tools.screenshot.triggers.preferences.ShakePreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.SensorEventBuilder;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules the buttons-combo and shake triggers rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TriggerRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
    /**
     * One module builds every trigger and its parts, so the tests use the app's own wiring.
     */
    private final TriggersModule module = new TriggersModule();

    @Test
    public void watcherReportsEachNewScreenshotOnceAndNeverAnIgnoredOne() throws Exception {
        final String dir = "/storage/emulated/0/Pictures/Screenshots";
        final Fake domainModel = new Fake();
        // The image observer watches only dir, and its answers come from the Fake, whose
        // findLatestImage result is set with answer and counted with count.
        final ButtonsComboTrigger trigger = module.provideButtonsComboTrigger(module.provideButtonsComboPreference(preferences),
                module.provideImageObserver(context, new String[]{dir}, Fake.of(IDomainModel.class, domainModel)));
        final List<Image> reported = new ArrayList<>();
        trigger.setButtonsComboListener(new ButtonsComboTrigger.ButtonsComboListener() {
            @Override
            public void onScreenshot(Image image) {
                // Guarded because reports may arrive on the watcher's thread rather than the
                // test's.
                synchronized (reported) {
                    reported.add(image);
                }
            }
        });
        trigger.start();

        domainModel.answer("findLatestImage", new Image(dir + "/system.png"));
        // The same latest image is returned twice, but it must be reported only once.
        change(domainModel, 1);
        change(domainModel, 2);
        // The path is ignored before it appears, so when it becomes the latest image it is not
        // reported.
        trigger.ignore(new String[]{dir + "/app.png"});
        domainModel.answer("findLatestImage", new Image(dir + "/app.png"));
        change(domainModel, 3);
        // A new image outside the watched folder is asked about but not reported.
        domainModel.answer("findLatestImage", new Image("/storage/emulated/0/Download/other.png"));
        change(domainModel, 4);

        assertEquals(1, reported.size());
        assertEquals(dir + "/system.png", reported.get(0).getAbsolutePath());

        trigger.stop();
        // After stop, a further change must not query the domain model, so the count stays at 4.
        change(domainModel, 4);
    }

    /** A MediaStore change, then waits until the watcher has asked the domain model expectedCalls times. */
    private void change(Fake domainModel, int expectedCalls) throws InterruptedException {
        // The notification is dispatched on the main looper. The loop then polls for up to 200 ×
        // 10 ms = 2 s until the expected count is reached. The extra 50 ms lets any surplus call
        // arrive, so the exact assertion would catch it.
        context.getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 200 && domainModel.count("findLatestImage") < expectedCalls; i++) {
            Thread.sleep(10);
        }
        Thread.sleep(50);
        assertEquals(expectedCalls, domainModel.count("findLatestImage"));
    }

    @Test
    public void shakeOverTheChosenForceTriggersAndALighterOneDoesNot() {
        final SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        final ShadowSensorManager shadowSensorManager = shadowOf(sensorManager);
        final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The accelerometer is registered with the sensor manager so that the trigger has a sensor
        // to listen to.
        shadowSensorManager.addSensor(accelerometer);
        // The shake trigger reads this switch, so it must be on for the trigger to react.
        preferences.edit().putBoolean("shake_preference", true).commit();
        final ShakeForcePreference force = new ShakeForcePreference(preferences);
        final ShakeDeviceTrigger trigger = module.provideShakeDeviceTrigger(context, new ShakePreference(preferences), force, true);
        final List<String> triggered = new ArrayList<>();
        trigger.setTriggerListener(new Trigger.TriggerListener() {
            @Override
            public void onTriggered(String name) {
                triggered.add(name);
            }
        });

        // With a force of 15, readings of magnitude 14 stay below it and trigger nothing.
        force.set(15);
        trigger.start();
        shake(shadowSensorManager, accelerometer, 14f, 0);
        assertTrue(triggered.isEmpty());
        trigger.stop();
        // Stopping must unregister the trigger as a sensor listener.
        assertFalse(shadowSensorManager.hasListener(trigger));

        // With a force of 13, a run of 9.8 (about gravity) stays below it and a run of 14 goes
        // over it, giving exactly one trigger. The runs start a second apart so their timestamps
        // do not overlap.
        force.set(13);
        trigger.start();
        shake(shadowSensorManager, accelerometer, 9.8f, 1_000_000_000L);
        assertTrue(triggered.isEmpty());
        shake(shadowSensorManager, accelerometer, 14f, 2_000_000_000L);
        assertEquals(1, triggered.size());
        trigger.stop();
    }

    /** 20 readings 20 ms apart of the given acceleration, split between the axes. */
    private static void shake(ShadowSensorManager sensorManager, Sensor sensor, float acceleration, long start) {
        // Each axis gets a/√3, so the vector magnitude is √(3·(a/√3)²) = a. For a = 14 each axis
        // is about 8.08. The sign flips on every reading, so the direction reverses 20 times over
        // 19 × 20 ms = 380 ms.
        for (int i = 0; i < 20; i++) {
            final float axis = (float) (acceleration / Math.sqrt(3)) * (i % 2 == 0 ? 1 : -1);
            sensorManager.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(sensor)
                    .setTimestamp(start + i * 20_000_000L)
                    .setValues(new float[]{axis, axis, axis})
                    .build());
        }
    }
}
