/*
 * Tests the app's start-up setup through SetupActivity and StartApp. On a first start the capture
 * probe runs, storing false under "root_status_pref" and a time under "last_checked_at", and Home
 * opens. Refusing storage ends the setup before any probe and without opening an app activity by
 * class. A stored probe result is kept while its time is at most five days old and is probed again
 * after that.
 */
package com.tools.screenshot.setup;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.tools.screenshot.StartApp;
import com.tools.screenshot.home.ui.activities.HomeActivity;
import com.tools.screenshot.setup.ui.activities.SetupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start's setup: storage first, then the capture probe, whose result is kept for five days.
 */
@RunWith(RobolectricTestRunner.class)
public class SetupJobsTest {

    /**
     * The default preferences, where the setup keeps the probe result and its time.
     */
    private final SharedPreferences preferences =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    @Test
    public void firstStartProbesCaptureStoresTheResultAndOpensHome() throws Exception {
        // Taken before the start, so the stored time must fall at or after this moment.
        long before = System.currentTimeMillis();
        Activity home = StartApp.start();

        assertEquals(HomeActivity.class, home.getClass());
        assertTrue(preferences.contains("root_status_pref"));
        assertFalse(preferences.getBoolean("root_status_pref", true));
        assertTrue(preferences.getLong("last_checked_at", 0L) >= before);
    }

    @Test
    public void refusedStorageEndsTheSetupWithoutHome() {
        Activity setup = Robolectric.buildActivity(SetupActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(setup).getLastRequestedPermission();
        // One PERMISSION_DENIED for each requested permission, so the arrays have the same length.
        int[] denied = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        setup.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(setup.isFinishing());
        // Every started intent is drained, and each must have no component, so no activity was
        // opened by class.
        for (Intent started; (started = shadowOf(setup).getNextStartedActivity()) != null; ) {
            assertNull(started.getComponent());
        }
        assertFalse(preferences.contains("root_status_pref"));
    }

    @Test
    public void aFailedProbeIsRepeatedOnlyAfterFiveDays() throws Exception {
        // Four days is inside the five-day window, so the probe is skipped and the stored time
        // stays unchanged.
        long fourDaysAgo = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(4);
        preferences.edit().putBoolean("root_status_pref", false).putLong("last_checked_at", fourDaysAgo).commit();
        assertEquals(HomeActivity.class, StartApp.start().getClass());
        assertEquals(fourDaysAgo, preferences.getLong("last_checked_at", 0L));

        long sixDaysAgo = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(6);
        preferences.edit().putLong("last_checked_at", sixDaysAgo).commit();
        assertEquals(HomeActivity.class, StartApp.start().getClass());
        // After six days the probe runs again. The new time is at least now, which is later than
        // sixDaysAgo plus five days, that is, later than a day ago.
        assertTrue(preferences.getLong("last_checked_at", 0L) > sixDaysAgo + TimeUnit.DAYS.toMillis(5));
    }
}
