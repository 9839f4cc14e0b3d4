package com.tools.screenshot.triggers;

import android.app.Service;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.tools.screenshot.notifications.NotificationManager;
import com.tools.screenshot.triggers.preferences.NotificationPreference;

/**
 * The ongoing notification of the running service; it keeps the service in the foreground. What a
 * tap does (capture or open the app) is decided by the notification manager from the
 * notification preference, so a restart rebuilds it with the current setting.
 */
public class NotificationTrigger implements Trigger {

    static final int NOTIFICATION_ID = 101;

    @Nullable
    private final Service service;
    private final NotificationPreference preference;
    private final NotificationManager notificationManager;

    NotificationTrigger(@Nullable Service service,
                        @NonNull NotificationPreference preference,
                        @NonNull NotificationManager notificationManager) {
        this.service = service;
        this.preference = preference;
        this.notificationManager = notificationManager;
    }

    @Override
    public void start() {
        if (service != null) {
            service.startForeground(NOTIFICATION_ID, notificationManager.notificationScreenshotService());
        }
    }

    @Override
    public void stop() {
        if (service != null) {
            service.stopForeground(true);
        }
    }
}
