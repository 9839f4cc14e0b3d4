/*
 * Persists the brush colour as an int under "brush_color", starting at opaque red.
 */
package com.tools.screenshot.editing.preferences;

import ab.preferences.IntPreference;

import android.content.SharedPreferences;
import android.graphics.Color;

/**
 * Brush colour (ARGB).
 */
public class BrushColorPreference extends IntPreference {
    /**
     * The default applies until a colour has been set.
     */
    public BrushColorPreference(SharedPreferences preferences) {
        super(preferences, "brush_color", Color.RED);
    }
}
