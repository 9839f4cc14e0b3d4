package com.tools.screenshot.notifications;

import android.app.Notification;
import android.support.annotation.NonNull;

/**
 * The app's notifications: the running service, a saved image and the two capture errors.
 */
public interface NotificationManager {

    /**
     * The ongoing notification shown while the screenshot service runs.
     */
    @NonNull
    Notification notificationScreenshotService();

    void showImageSavedNotification(String targetPath);

    void notifyToRestartOnScreenshotSaveError();

    void notifyExternalStorageIsNotWritable();
}
