/*
 * Boolean preference stored under app_night_mode, false by default, that also switches AppCompat's
 * default night mode whenever it is written or applyStoredMode is called.
 */
package com.tools.screenshot.application;

import ab.preferences.BoolPreference;

import android.content.SharedPreferences;
import android.support.v7.app.AppCompatDelegate;

public class NightModePreference
        extends BoolPreference {

    public final static String KEY = "app_night_mode";

    NightModePreference(SharedPreferences sharedPreferences) {
        super(sharedPreferences, KEY, false);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void set(Boolean newValue) {
        // Applies the new mode first, then persists it through the parent setter.
        applyNightMode(newValue);
        super.set(newValue);
    }

    void applyStoredMode() {
        applyNightMode(get());
    }

    private void applyNightMode(boolean nightMode) {
        AppCompatDelegate.setDefaultNightMode(nightMode
                ? AppCompatDelegate.MODE_NIGHT_YES
                : AppCompatDelegate.MODE_NIGHT_NO);
    }
}
