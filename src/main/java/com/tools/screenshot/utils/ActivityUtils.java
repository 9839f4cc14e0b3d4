package com.tools.screenshot.utils;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.Nullable;

public final class ActivityUtils {

    /**
     * True while the activity exists, is not finishing and is not destroyed.
     */
    public static boolean isActive(@Nullable Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !activity.isDestroyed();
    }

    /**
     * Sets the status bar to the colorPrimaryDark of the activity's current theme.
     */
    public static void resetStatusBarColor(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.support.v7.appcompat.R.attr.colorPrimaryDark});
        try {
            if (a.hasValue(0)) {
                activity.getWindow().setStatusBarColor(a.getColor(0, 0));
            }
        } finally {
            a.recycle();
        }
    }
}
