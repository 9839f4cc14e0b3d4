/*
 * Supplies the PendingIntents that notifications attach to their taps and action buttons; share
 * and delete also take the notification id, which the handling broadcast uses to cancel that
 * notification.
 */
package com.tools.screenshot.notifications;

import android.app.PendingIntent;

/**
 * The targets of the notifications' taps and actions.
 */
public interface IPendingIntentProvider {

    PendingIntent screenCaptureIntent();

    PendingIntent openAppIntent();

    PendingIntent openSettingsIntent();

    PendingIntent stopServiceIntent();

    PendingIntent openImageIntent(String path);

    PendingIntent shareImageIntent(String path, int notificationId);

    PendingIntent deleteImageIntent(String path, int notificationId);
}
