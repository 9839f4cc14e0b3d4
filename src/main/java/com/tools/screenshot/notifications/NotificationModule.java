/*
 * Declares the Dagger bindings for notifications. The first is a singleton pending-intent provider
 * built from the context. The second is a singleton NotificationManager built from preferences,
 * that provider, a priority and a rooted flag. Because the second binding takes the first as a
 * parameter, the same IPendingIntentProvider instance feeds the manager.
 */
package com.tools.screenshot.notifications;

import ab.preferences.BoolPreference;

import android.content.Context;

import com.tools.screenshot.settings.annotations.NotificationPriority;
import com.tools.screenshot.triggers.preferences.HideNotificationIconPreference;
import com.tools.screenshot.triggers.preferences.NotificationPreference;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@dagger.Module
public class NotificationModule {

    @Provides
    @Singleton
    IPendingIntentProvider pendingIntentProvider(Context context){
        return new PendingIntentProviderImpl(context);
    }

    /**
     * Qualified inputs must match a binding named heads_up_notification_pref, one named
     * ROOT_STATUS, and one annotated NotificationPriority. The concrete result is
     * ScreenshotNotificationManager.
     */
    @Provides
    @Singleton
    public NotificationManager notificationProvider(Context context,
                                                    HideNotificationIconPreference hideNotificationIconPreference,
                                                    NotificationPreference notificationPreference,
                                                    IPendingIntentProvider pendingIntentProvider,
                                                    @Named("heads_up_notification_pref") BoolPreference prefShowHeadsUp,
                                                    @NotificationPriority int priority,
                                                    @Named("ROOT_STATUS") boolean isRooted){

        return new ScreenshotNotificationManager(context, hideNotificationIconPreference, notificationPreference,
                pendingIntentProvider, prefShowHeadsUp, priority, isRooted);
    }
}
