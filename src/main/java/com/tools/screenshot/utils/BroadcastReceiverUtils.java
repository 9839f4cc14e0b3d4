package com.tools.screenshot.utils;

import android.content.BroadcastReceiver;
import android.content.Context;

import timber.log.Timber;

public final class BroadcastReceiverUtils {

    /**
     * Unregisters the receiver; one that is not registered is ignored.
     */
    public static void unregisterSafely(Context context, BroadcastReceiver receiver) {
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            Timber.d(e, "Receiver was not registered");
        }
    }
}
