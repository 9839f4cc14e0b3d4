/*
 * Builds and posts the app's notifications: a persistent one for the running screenshot service,
 * one per saved screenshot with open, share and delete actions, and two error notices. Every
 * notification starts from createBuilder, which applies the shared priority and picks the small
 * icon from the hide-icon preference at call time, so a preference change shows on the next
 * notification. Tap and action targets come from the injected IPendingIntentProvider. The service
 * notification is returned to the caller. The others are posted through NotificationManagerCompat
 * under the fixed ids 102, 103 and 104, so a new one replaces an earlier one with the same id.
 */
package com.tools.screenshot.notifications;

import ab.preferences.BoolPreference;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.tools.screenshot.R;
import com.tools.screenshot.triggers.preferences.HideNotificationIconPreference;
import com.tools.screenshot.triggers.preferences.NotificationPreference;

import org.apache.commons.io.FilenameUtils;

import timber.log.Timber;

class ScreenshotNotificationManager implements NotificationManager {

    private final Context context;
    private final BoolPreference prefShowHeadsUp;
    private final HideNotificationIconPreference hideIconPreference;
    private final IPendingIntentProvider pendingIntentProvider;
    private final boolean isRooted;
    private final NotificationPreference notificationPreference;
    private final int priority;

    ScreenshotNotificationManager(Context context, HideNotificationIconPreference hideIconPreference,
                                  NotificationPreference notificationPreference, IPendingIntentProvider pendingIntentProvider,
                                  BoolPreference prefShowHeadsUp, int priority, boolean isRooted) {
        // Only the application context is kept, so this singleton does not hold on to a
        // shorter-lived context passed in.
        this.context = context.getApplicationContext();
        this.pendingIntentProvider = pendingIntentProvider;
        this.priority = priority;
        this.prefShowHeadsUp = prefShowHeadsUp;
        this.isRooted = isRooted;
        this.hideIconPreference = hideIconPreference;
        this.notificationPreference = notificationPreference;
    }

    /**
     * Notification that is displayed while the screenshot service is running.
     */
    @NonNull
    @Override
    public Notification notificationScreenshotService() {

        final NotificationCompat.Builder builder = createBuilder();
        builder.setContentTitle(context.getString(R.string.app_name));

        final int actionText;
        final PendingIntent actionIntent;
        final NotificationCompat.Action openInNewAction;

        // Capture-on-tap needs both root and the notification preference. For example, a rooted
        // device with the preference off falls to the else branch, and a tap just opens the app.
        if(isRooted && notificationPreference.get()){
            actionText = R.string.click_to_capture;
            actionIntent = pendingIntentProvider.screenCaptureIntent();

            openInNewAction = new NotificationCompat.Action(R.mipmap.ic_stat_action_open_in_new,
                    context.getString(R.string.open), pendingIntentProvider.openAppIntent());
        }else{
            actionText = R.string.is_running;
            actionIntent = pendingIntentProvider.openAppIntent();
            openInNewAction = null;
        }

        builder.setContentText(context.getString(actionText)).setContentIntent(actionIntent);

        if(openInNewAction != null){
            builder.addAction(openInNewAction);
        }

        // Settings and stop are added in every mode, after the optional open action. A rooted
        // capture-mode notification therefore shows three actions, and the other mode shows two.
        builder.addAction(R.mipmap.ic_stat_action_settings, context.getString(R.string.settings), pendingIntentProvider.openSettingsIntent());
        builder.addAction(R.mipmap.ic_stat_navigation_close, context.getString(R.string.stop), pendingIntentProvider.stopServiceIntent());
        // Auto-cancel is off, so tapping does not dismiss the service notification. The built
        // notification is returned here, not posted.
        builder.setAutoCancel(false);
        return builder.build();
    }

    @Override
    public void showImageSavedNotification(String targetPath) {
        // The text shows the file name without directory or extension; for example,
        // /sdcard/Pictures/shot_1.png gives shot_1. The number 102 passed to the share and delete
        // intents is the same id the notification is posted under.
        NotificationCompat.Builder builder = createBuilder()
                .setContentTitle(context.getString(R.string.screenshot_saved))
                .setContentText(FilenameUtils.getBaseName(targetPath))
                .setContentIntent(pendingIntentProvider.openImageIntent(targetPath))
                        //action share
                .addAction(R.mipmap.ic_stat_social_share, context.getString(R.string.share), pendingIntentProvider.shareImageIntent(targetPath, 102))
                        //action delete
                .addAction(R.mipmap.ic_stat_action_delete, context.getString(R.string.delete), pendingIntentProvider.deleteImageIntent(targetPath, 102))
                .setAutoCancel(true)
                .setPriority(priority);


        // Heads-up mode replaces the configured priority with PRIORITY_HIGH and sets an empty
        // vibration pattern, which has no pulses.
        if (prefShowHeadsUp.get()) {
            builder.setPriority(Notification.PRIORITY_HIGH)
                    .setVibrate(new long[0]);
        }

        // Built through the safe path, so a builder failure is logged and this notification is
        // skipped instead of throwing to the caller.
        final Notification notification = buildNotificationSafely(builder);
        if (notification != null) {
            showNotification(102, notification);
        }
    }

    @Override
    public void notifyToRestartOnScreenshotSaveError() {

        final String content = context.getString(R.string.restart_on_screenshot_save_error);
        NotificationCompat.Builder builder = createBuilder()
                .setContentTitle(context.getString(R.string.restart_service))
                .setContentText(content)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(content))
                .setContentIntent(pendingIntentProvider.openAppIntent())
                .setAutoCancel(true);

        // Unlike the saved-image path, build is called directly, so a builder exception reaches
        // the caller.
        showNotification(103, builder.build());
    }

    @Override
    public void notifyExternalStorageIsNotWritable() {

        final String content = context.getString(R.string.external_storage_not_available);

        // Kept to this app and immutable, so no other app can fill in or redirect the broadcast.
        final Intent releaseVolumeIntent = new Intent().setPackage(context.getPackageName());

        // Request code 0 with FLAG_UPDATE_CURRENT means a repeat call reuses and updates the same
        // PendingIntent rather than creating another.
        final PendingIntent releaseVolumePendingIntent = PendingIntent.getBroadcast(context, 0, releaseVolumeIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = createBuilder()
                .setContentTitle(context.getString(R.string.failed_to_save_image))
                .setContentText(content)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(content))
                .setContentIntent(releaseVolumePendingIntent)
                .setAutoCancel(true);

        showNotification(104, builder.build());
    }

    @Nullable
    private Notification buildNotificationSafely(NotificationCompat.Builder builder) {
        // Any Exception from build is caught and logged with Timber, and null is returned; callers
        // must check for null.
        Notification notification = null;
        try {
            notification = builder.build();
        } catch (Exception e) {
            Timber.e(e, "could not build notification");
        }
        return notification;
    }

    private void showNotification(int code, Notification notification) {
        // Posting with an id already shown updates that notification in place.
        NotificationManagerCompat.from(context).notify(code, notification);
    }

    private NotificationCompat.Builder createBuilder() {
        return new NotificationCompat.Builder(context)
                .setSmallIcon(getSmallIconResource())
                .setPriority(priority);
    }

    @DrawableRes
    private int getSmallIconResource() {
        // True selects the transparent camera icon, false the normal one.
        return hideIconPreference.get() ? R.mipmap.ic_stat_image_camera_transparent : R.mipmap.ic_stat_image_camera;
    }
}
