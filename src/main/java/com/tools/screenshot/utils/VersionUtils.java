/*
 * Reports whether the device runs API 21 (Lollipop) or newer.
 */
package com.tools.screenshot.utils;

import android.os.Build;

public final class VersionUtils {

    public static boolean isLollipopOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
