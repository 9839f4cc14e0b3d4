package com.tools.screenshot.editing.preferences;

import ab.preferences.IntPreference;

import android.content.SharedPreferences;

/**
 * Blur radius of the brush in pixels, 0 for none.
 */
public class BrushBlurPreference extends IntPreference {
    public BrushBlurPreference(SharedPreferences preferences) {
        super(preferences, "brush_blur", 0);
    }
}
