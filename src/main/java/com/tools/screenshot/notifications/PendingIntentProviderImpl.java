/*
 * Each method wraps one intent in a PendingIntent with a fixed request code and
 * FLAG_UPDATE_CURRENT, so asking again for the same kind returns the existing token with its
 * extras replaced by the new ones. Opening the app and opening settings both use the package's
 * launch intent.
 */
package com.tools.screenshot.notifications;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.tools.screenshot.screenshot.services.ScreenshotTriggersService;
import com.tools.screenshot.viewer.ui.activities.ImageSliderActivityIntentBuilder;

/**
 * Capture goes to the service, open and settings to the app, and stop, share and delete to
 * NotificationActionReceiver. Every intent gets its own request code, so one never replaces
 * another.
 */
class PendingIntentProviderImpl implements IPendingIntentProvider {

    private final Context context;

    PendingIntentProviderImpl(Context context) {
        // Keeps the application context, so a provider held by a long-lived object does not keep
        // an Activity alive.
        this.context = context.getApplicationContext();
    }

    @Override
    public PendingIntent screenCaptureIntent() {
        return PendingIntent.getService(context, 1, ScreenshotTriggersService.intentTakeScreenshot(context), PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public PendingIntent openAppIntent() {
        return PendingIntent.getActivity(context, 2, launchIntent(), PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * The settings live in the app's home screen, so this opens the app too.
     */
    @Override
    public PendingIntent openSettingsIntent() {
        // Same launch intent as openAppIntent; the different request code keeps it a separate
        // PendingIntent.
        return PendingIntent.getActivity(context, 3, launchIntent(), PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public PendingIntent stopServiceIntent() {
        return PendingIntent.getBroadcast(context, 4, NotificationActionReceiver.intentStop(context), PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public PendingIntent openImageIntent(String path) {
        // NEW_TASK is required to start an activity from the application context, which has no
        // activity task of its own.
        final Intent intent = new ImageSliderActivityIntentBuilder().imagePath(path).build(context)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return PendingIntent.getActivity(context, 5, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public PendingIntent shareImageIntent(String path, int notificationId) {
        return PendingIntent.getBroadcast(context, 6, NotificationActionReceiver.intentShare(context, path, notificationId), PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public PendingIntent deleteImageIntent(String path, int notificationId) {
        return PendingIntent.getBroadcast(context, 7, NotificationActionReceiver.intentDelete(context, path, notificationId), PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private Intent launchIntent() {
        // getLaunchIntentForPackage returns null when the package has no launcher activity, and an
        // empty Intent is used then.
        final Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return intent != null ? intent : new Intent();
    }
}
