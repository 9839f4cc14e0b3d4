/*
 * Persists the text colour as an int under "text_color", starting at opaque black.
 */
package com.tools.screenshot.editing.preferences;

import ab.preferences.IntPreference;

import android.content.SharedPreferences;
import android.graphics.Color;

/**
 * Text colour (ARGB).
 */
public class TextColorPreference extends IntPreference {
    public TextColorPreference(SharedPreferences preferences) {
        super(preferences, "text_color", Color.BLACK);
    }
}
