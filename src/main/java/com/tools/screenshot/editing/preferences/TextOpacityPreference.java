package com.tools.screenshot.editing.preferences;

import ab.preferences.IntPreference;

import android.content.SharedPreferences;

/**
 * Text opacity in percent.
 */
public class TextOpacityPreference extends IntPreference {
    public TextOpacityPreference(SharedPreferences preferences) {
        super(preferences, "text_opacity", 100);
    }

    /** The stored percentage as an alpha of 0 to 255. */
    public int getAlpha() {
        return Math.round(get() * 255 / 100f);
    }
}
