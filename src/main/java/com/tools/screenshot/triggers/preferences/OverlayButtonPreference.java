/*
 * A boolean preference stored under overlay_button_preference, with false as the default. The
 * overlay button starts only after the user enables it.
 */
package com.tools.screenshot.triggers.preferences;

import ab.preferences.BoolPreference;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;

/**
 * Floating overlay button trigger on.
 */
public class OverlayButtonPreference extends BoolPreference {

    public OverlayButtonPreference(@NonNull SharedPreferences sharedPreferences) {
        super(sharedPreferences, "overlay_button_preference", false);
    }
}
