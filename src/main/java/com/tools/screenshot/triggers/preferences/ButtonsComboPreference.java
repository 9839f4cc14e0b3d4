package com.tools.screenshot.triggers.preferences;

import ab.preferences.BoolPreference;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;

/**
 * Buttons combo trigger on: the system's own screenshots are picked up.
 */
public class ButtonsComboPreference extends BoolPreference {

    public ButtonsComboPreference(@NonNull SharedPreferences sharedPreferences) {
        super(sharedPreferences, "buttons_combo_preference", true);
    }
}
