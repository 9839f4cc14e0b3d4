// Stand-in for Fabric's io.fabric.sdk.android.Fabric (not served by any registry): it keeps the
// kits the app starts, so that they can be looked up, and reaches no server. Every kit writes to
// android.util.Log under the tag TAG.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

public final class Fabric {

    /** The one log tag of the crash reporting and analytics stand-ins. */
    public static final String TAG = "Fabric";

    private static Kit[] kits = new Kit[0];

    private Fabric() {
    }

    public static void with(Context context, Kit... kits) {
        Fabric.kits = kits.clone();
        Log.i(TAG, "started with " + Arrays.toString(kits));
    }

    /** The started kit of the given type, or null when none was started. */
    public static <T extends Kit> T getKit(Class<T> type) {
        for (Kit kit : kits) {
            if (type.isInstance(kit)) {
                return type.cast(kit);
            }
        }
        return null;
    }
}
