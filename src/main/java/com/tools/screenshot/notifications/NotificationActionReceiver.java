/*
 * Builds explicit broadcast intents aimed at itself and, in onReceive, branches on their action.
 * Stop needs no extras, while share and delete need a path, cancel the notification named by the
 * id extra and only then act on the image. Each broadcast builds the components and billing
 * objects it needs anew and keeps nothing afterwards.
 */
package com.tools.screenshot.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationManagerCompat;

import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.billing.BillingModule;
import com.tools.screenshot.billing.BillingModule_BillingProcessorFactory;
import com.tools.screenshot.billing.BillingModule_IsPremiumUserFactory;
import com.tools.screenshot.domainmodel.DaggerDomainModelComponent;
import com.tools.screenshot.domainmodel.Image;
import com.tools.screenshot.setup.DaggerSetupComponent;
import com.tools.screenshot.utils.ImageUtils;

/**
 * Handles the notification actions that need code: stop the service (through the screenshot
 * manager, so the running flag and the widget follow), and share or delete a saved image, which
 * also removes the image's notification.
 */
public class NotificationActionReceiver extends BroadcastReceiver {

    /**
     * The intents name this class explicitly, so these action strings only need to differ from
     * each other.
     */
    private static final String ACTION_STOP = "com.tools.screenshot.action.STOP_SERVICE";
    private static final String ACTION_SHARE = "com.tools.screenshot.action.SHARE_IMAGE";
    private static final String ACTION_DELETE = "com.tools.screenshot.action.DELETE_IMAGE";
    private static final String EXTRA_PATH = "EXTRA_PATH";
    private static final String EXTRA_NOTIFICATION_ID = "EXTRA_NOTIFICATION_ID";

    @NonNull
    static Intent intentStop(@NonNull Context context) {
        return new Intent(context, NotificationActionReceiver.class).setAction(ACTION_STOP);
    }

    @NonNull
    static Intent intentShare(@NonNull Context context, String path, int notificationId) {
        return new Intent(context, NotificationActionReceiver.class).setAction(ACTION_SHARE)
                .putExtra(EXTRA_PATH, path)
                .putExtra(EXTRA_NOTIFICATION_ID, notificationId);
    }

    @NonNull
    static Intent intentDelete(@NonNull Context context, String path, int notificationId) {
        return new Intent(context, NotificationActionReceiver.class).setAction(ACTION_DELETE)
                .putExtra(EXTRA_PATH, path)
                .putExtra(EXTRA_NOTIFICATION_ID, notificationId);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null action matches none of the branches, because each comparison calls equals on a
        // constant.
        final String action = intent.getAction();
        if (ACTION_STOP.equals(action)) {
            // A new setup component is built from this receiver's context for each broadcast, and
            // stop() is called on the ScreenshotManager it provides.
            DaggerSetupComponent.builder()
                    .applicationModule(new ApplicationModule(context))
                    .build()
                    .screenshotManager()
                    .stop();
            return;
        }

        final String path = intent.getStringExtra(EXTRA_PATH);
        // Share or delete without a path returns before anything happens, including the
        // notification cancel below.
        if (path == null) {
            return;
        }
        // A missing id reads as 0, so notification 0 is cancelled in that case.
        NotificationManagerCompat.from(context).cancel(intent.getIntExtra(EXTRA_NOTIFICATION_ID, 0));
        if (ACTION_SHARE.equals(action)) {
            // The premium flag comes from the billing module's static proxy methods and a billing
            // processor made for this context, and is passed to ImageUtils.share along with the
            // path.
            final BillingModule billing = new BillingModule();
            ImageUtils.share(context, path, BillingModule_IsPremiumUserFactory.proxyIsPremiumUser(billing,
                    BillingModule_BillingProcessorFactory.proxyBillingProcessor(billing, context)));
        } else if (ACTION_DELETE.equals(action)) {
            // The Image to delete is identified by its path alone.
            DaggerDomainModelComponent.builder()
                    .applicationModule(new ApplicationModule(context))
                    .build()
                    .domainModel()
                    .delete(new Image(path));
        }
    }
}
