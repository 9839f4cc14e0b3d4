/*
 * Pins an activity to the orientation it shows now, so rotating the device no longer changes it. A
 * null activity is left alone.
 */
package com.tools.screenshot.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.support.annotation.Nullable;

public final class ContextUtils {

    /**
     * Keeps the activity in its current orientation.
     */
    public static void lockOrientation(@Nullable Activity activity) {
        if (activity == null) {
            return;
        }
        int orientation = activity.getResources().getConfiguration().orientation;
        // Any value other than landscape maps to portrait, including an undefined orientation.
        activity.setRequestedOrientation(orientation == Configuration.ORIENTATION_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
