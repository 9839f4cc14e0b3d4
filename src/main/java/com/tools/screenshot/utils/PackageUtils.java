package com.tools.screenshot.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import timber.log.Timber;

public final class PackageUtils {

    /**
     * The app's version name, or an empty string when the package can't be read.
     */
    public static String getVersion(Context context) {
        try {
            String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return version != null ? version : "";
        } catch (PackageManager.NameNotFoundException e) {
            Timber.e(e);
            return "";
        }
    }
}
