/*
 * Creates the PendingIntent a home-screen widget uses to open ToggleScreenshotServiceActivity,
 * with task-clearing launch flags added first.
 */
package com.tools.screenshot.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.tools.screenshot.widget.ui.activities.ToggleScreenshotServiceActivity;

public class PendingIntentUtils {

    /**
     * A counter shared by all calls in the process, incremented before each use, so the first code
     * is 1.
     */
    private static int requestCode = 0;

    public static PendingIntent getAppWidgetPendingIntent(Context context) {
        return createActivityPendingIntent(context, new Intent(context, ToggleScreenshotServiceActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private static PendingIntent createActivityPendingIntent(Context context, Intent intent, int flags) {
        prepareIntent(intent);
        // The fresh request code gives every call a distinct PendingIntent rather than matching an
        // earlier one with an equal intent.
        return PendingIntent.getActivity(context, ++requestCode, intent, flags);
    }

    private static Intent prepareIntent(Intent intent) {
        if (intent == null) {
            intent = new Intent();
        } else {
            // These flags launch the activity in a new task and clear any existing task first.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        return intent;
    }

}
