/*
 * Persists the bold flag as a boolean under "text_bold", off until set.
 */
package com.tools.screenshot.editing.preferences;

import ab.preferences.BoolPreference;

import android.content.SharedPreferences;

/**
 * Whether text is drawn in bold.
 */
public class TextBoldPreference extends BoolPreference {
    public TextBoldPreference(SharedPreferences preferences) {
        super(preferences, "text_bold", false);
    }
}
