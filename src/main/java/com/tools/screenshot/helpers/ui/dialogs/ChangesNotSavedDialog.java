/*
 * Shows an alert with discard and cancel buttons. The cancel button has no listener, so pressing
 * it only closes the dialog.
 */
package com.tools.screenshot.helpers.ui.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;

import com.tools.screenshot.R;

/**
 * Asks whether unsaved changes may be discarded; only the positive button calls the listener.
 */
public class ChangesNotSavedDialog {

    /**
     * Builds and shows a new dialog on every call and keeps no reference to it.
     */
    public void show(@NonNull Context context, @NonNull DialogInterface.OnClickListener positive) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.changes_not_saved)
                .setMessage(R.string.discard_changes)
                .setPositiveButton(R.string.discard, positive)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
