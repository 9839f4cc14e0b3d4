/*
 * A boolean preference stored under shake_preference, false by default. ShakeDeviceTrigger.start
 * does nothing while it is off.
 */
package com.tools.screenshot.triggers.preferences;

import ab.preferences.BoolPreference;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;

/**
 * Shake trigger on.
 */
public class ShakePreference extends BoolPreference {

    public ShakePreference(@NonNull SharedPreferences sharedPreferences) {
        super(sharedPreferences, "shake_preference", false);
    }
}
