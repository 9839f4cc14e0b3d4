package com.tools.screenshot.screenshot.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

/**
 * For devices before Lollipop that capture through root: the service is started directly, with no
 * consent screen.
 */
class RootedScreenshotManager extends BaseScreenshotManager {

    RootedScreenshotManager(@NonNull Context context, @NonNull SharedPreferences sharedPreferences) {
        super(context, sharedPreferences);
    }
}
