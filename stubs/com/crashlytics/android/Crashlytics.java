// Stand-in for Crashlytics' com.crashlytics.android.Crashlytics (not served by any registry): no
// crash report leaves the device; log lines and non-fatal exceptions go to android.util.Log under
// the tag Fabric.TAG.
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {

    public static void log(int priority, String tag, String message) {
        Log.println(priority, Fabric.TAG, tag + ": " + message);
    }

    public static void logException(Throwable throwable) {
        Log.w(Fabric.TAG, "non-fatal exception", throwable);
    }

    @Override
    public String toString() {
        return "Crashlytics";
    }
}
