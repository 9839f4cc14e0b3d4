package com.tools.screenshot.editing.preferences;

import ab.preferences.IntPreference;

import android.content.SharedPreferences;

/**
 * Stroke width of the brush in pixels.
 */
public class BrushSizePreference extends IntPreference {
    public BrushSizePreference(SharedPreferences preferences) {
        super(preferences, "brush_size", 10);
    }
}
