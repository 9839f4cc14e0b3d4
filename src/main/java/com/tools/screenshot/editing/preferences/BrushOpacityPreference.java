package com.tools.screenshot.editing.preferences;

import ab.preferences.IntPreference;

import android.content.SharedPreferences;

/**
 * Brush opacity in percent.
 */
public class BrushOpacityPreference extends IntPreference {
    public BrushOpacityPreference(SharedPreferences preferences) {
        super(preferences, "brush_opacity", 100);
    }

    /** The stored percentage as an alpha of 0 to 255. */
    public int getAlpha() {
        return Math.round(get() * 255 / 100f);
    }
}
