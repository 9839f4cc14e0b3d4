/*
 * Inflates dialog_screenshot_progress, writes the builder's message into its message view and
 * wraps that view in an AlertDialog that back presses and outside taps do not dismiss.
 */
package com.tools.screenshot.helpers.ui.dialogs;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tools.screenshot.R;

/**
 * A non-cancelable dialog with a spinning progress bar and a message, for work the user waits on.
 */
public class ScreenshotProgressDialog {

    public static class Builder {
        private final Context context;
        /**
         * Stays null unless withMessage sets it; build() hands it to setText as it is.
         */
        @Nullable
        private String message;

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        public Builder withMessage(@Nullable String message) {
            this.message = message;
            return this;
        }

        /**
         * Each call inflates a fresh view and returns a new dialog that is not yet shown; the
         * caller shows it and has to dismiss it in code.
         */
        public AlertDialog build() {
            // With a null root the layout is inflated unattached, and the AlertDialog supplies the
            // frame it sits in.
            final View view = LayoutInflater.from(context).inflate(R.layout.dialog_screenshot_progress, null);
            ((TextView) view.findViewById(R.id.message)).setText(message);
            return new AlertDialog.Builder(context)
                    .setView(view)
                    .setCancelable(false)
                    .create();
        }
    }
}
