/*
 * Persists the text size as an int under "text_size", starting at 24.
 */
package com.tools.screenshot.editing.preferences;

import ab.preferences.IntPreference;

import android.content.SharedPreferences;

/**
 * Text size in dp.
 */
public class TextSizePreference extends IntPreference {
    public TextSizePreference(SharedPreferences preferences) {
        super(preferences, "text_size", 24);
    }
}
