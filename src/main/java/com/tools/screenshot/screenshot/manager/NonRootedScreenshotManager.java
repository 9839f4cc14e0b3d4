package com.tools.screenshot.screenshot.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

/**
 * For devices where the app cannot capture by itself: the service runs the triggers that need no
 * capture of its own (the buttons combo) and the notification.
 */
class NonRootedScreenshotManager extends BaseScreenshotManager {

    NonRootedScreenshotManager(@NonNull Context context, @NonNull SharedPreferences sharedPreferences) {
        super(context, sharedPreferences);
    }
}
