package com.tools.screenshot.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public final class PermissionUtils {

    /**
     * Overlays need the user's grant from API 23 on; before that the manifest permission suffices.
     */
    public static boolean canDrawOverlays(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || (context != null && Settings.canDrawOverlays(context));
    }
}
