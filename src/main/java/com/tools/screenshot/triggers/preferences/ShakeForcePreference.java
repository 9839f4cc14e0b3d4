package com.tools.screenshot.triggers.preferences;

import ab.preferences.IntPreference;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;

/**
 * The acceleration (m/s²) over which a shake counts: 11 light, 13 medium, 15 heavy.
 */
public class ShakeForcePreference extends IntPreference {

    public ShakeForcePreference(@NonNull SharedPreferences sharedPreferences) {
        super(sharedPreferences, "shake_force_preference", 13);
    }
}
