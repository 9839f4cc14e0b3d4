/*
 * A boolean preference stored under notification_preference, with true as the default when nothing
 * has been stored. The feature is on until the user turns it off.
 */
package com.tools.screenshot.triggers.preferences;

import ab.preferences.BoolPreference;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;

/**
 * Tapping the running-service notification takes a screenshot.
 */
public class NotificationPreference extends BoolPreference {

    public NotificationPreference(@NonNull SharedPreferences sharedPreferences) {
        super(sharedPreferences, "notification_preference", true);
    }
}
