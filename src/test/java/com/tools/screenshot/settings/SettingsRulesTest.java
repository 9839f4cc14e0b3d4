/*
 * Robolectric tests of how SettingsModule turns stored preference strings into values: the image
 * format into a compress format, a file extension and an ImageGenerator; the delay in seconds into
 * milliseconds; and the notification priority. A plain Application replaces the app's own, so each
 * test sees only the preferences it writes.
 */
package com.tools.screenshot.settings;

import android.app.Notification;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;

import com.tools.screenshot.R;
import com.tools.screenshot.settings.ui.preferences.ImageFormatSetting;
import com.tools.screenshot.settings.ui.preferences.NotificationPrioritySetting;
import com.tools.screenshot.settings.ui.preferences.ScreenshotDelaySetting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules the settings rest on, read the way SettingsModule reads them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SettingsRulesTest {

    private Context context;
    private SharedPreferences prefs;
    /**
     * Built directly, with no injection, so its reader methods are called on the test's own
     * preferences.
     */
    private final SettingsModule module = new SettingsModule();

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Test
    public void imageFormatGivesCompressFormatAndExtension() throws Exception {
        File dir = new File(context.getCacheDir(), "shots");
        // With nothing stored, the format is PNG and generated names end in ".png".
        assertEquals(Bitmap.CompressFormat.PNG, module.provideCompressFormat(prefs));
        assertTrue(module.provideImageGenerator(dir, module.getImageFormat(context, prefs))
                .generateName().endsWith(".png"));

        String[] expected = {"PNG", "JPEG", "WEBP"};
        String[] formats = module.getImageFormats(context);
        // The stored values are in the same order as the expected enum names, so index i pairs
        // them.
        assertEquals(Arrays.asList("png", "jpg", "webp"), Arrays.asList(formats));
        for (int i = 0; i < formats.length; i++) {
            prefs.edit().putString(ImageFormatSetting.KEY, formats[i]).commit();
            assertEquals(expected[i], module.provideCompressFormat(prefs).name());

            ImageGenerator generator =
                    module.provideImageGenerator(dir, module.getImageFormat(context, prefs));
            // Each generated file sits directly in dir and carries the stored format's extension.
            File first = generator.generateImage();
            assertEquals(dir, first.getParentFile());
            assertTrue(first.getName().endsWith("." + formats[i]));
            // Names made within the same second, or of files already there, are not repeated.
            assertTrue(dir.mkdirs() || dir.isDirectory());
            // A file is created under the next generated name, so the names that follow must step
            // around it.
            assertTrue(new File(dir, generator.generateName()).createNewFile());
            Set<String> names = new HashSet<>();
            // Five more names, each with no existing file and each distinct from the others.
            for (int n = 0; n < 5; n++) {
                String name = generator.generateName();
                assertTrue(name.endsWith("." + formats[i]));
                assertFalse(new File(dir, name).exists());
                assertTrue(names.add(name));
            }
        }
    }

    @Test
    public void delayAndPriorityValues() {
        // With no delay stored, the delay is 0 ms.
        assertEquals(0L, module.getScreenshotDelay(prefs));
        String[] delays = context.getResources().getStringArray(R.array.screenshot_delay_values);
        for (String seconds : delays) {
            prefs.edit().putString(ScreenshotDelaySetting.KEY, seconds).commit();
            // Each stored value is a count of seconds; for example, "2" gives 2 × 1000 = 2000 ms.
            assertEquals(Long.parseLong(seconds) * 1000L, module.getScreenshotDelay(prefs));
        }

        // With nothing stored, the priority is PRIORITY_DEFAULT.
        assertEquals(Notification.PRIORITY_DEFAULT, module.getNotificationPriority(prefs));
        String[] priorities =
                context.getResources().getStringArray(R.array.notification_priority_values);
        assertEquals(5, priorities.length);
        for (int i = 0; i < priorities.length; i++) {
            prefs.edit().putString(NotificationPrioritySetting.KEY, priorities[i]).commit();
            // Index i maps to PRIORITY_MIN + i, so the five values run from -2 up to 2, which is
            // PRIORITY_MAX.
            assertEquals(Notification.PRIORITY_MIN + i, module.getNotificationPriority(prefs));
        }
    }
}
