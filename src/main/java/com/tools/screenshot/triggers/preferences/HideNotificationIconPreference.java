/*
 * A boolean preference under the key hide_notification_icon_preference, with false as the default.
 * Renaming the key would lose values already stored under the old one.
 */
package com.tools.screenshot.triggers.preferences;

import ab.preferences.BoolPreference;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;

/**
 * The notifications' small icon is drawn transparent.
 */
public class HideNotificationIconPreference extends BoolPreference {

    public HideNotificationIconPreference(@NonNull SharedPreferences sharedPreferences) {
        super(sharedPreferences, "hide_notification_icon_preference", false);
    }
}
