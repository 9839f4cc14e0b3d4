package com.tools.screenshot.utils;

import android.app.Dialog;
import android.support.annotation.Nullable;

import timber.log.Timber;

public final class DialogUtils {

    /**
     * Dismisses a showing dialog; a dialog whose window is gone is ignored.
     */
    public static void dismissSafely(@Nullable Dialog dialog) {
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        try {
            dialog.dismiss();
        } catch (IllegalArgumentException e) {
            Timber.d(e, "Dialog could not be dismissed");
        }
    }
}
