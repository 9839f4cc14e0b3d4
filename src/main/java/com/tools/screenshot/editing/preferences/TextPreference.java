package com.tools.screenshot.editing.preferences;

import ab.preferences.StringPreference;

import android.content.Context;
import android.content.SharedPreferences;

import com.tools.screenshot.R;

/**
 * The text placed in text mode; it starts as the word "draw" from the resources.
 */
public class TextPreference extends StringPreference {
    public TextPreference(Context context, SharedPreferences preferences) {
        super(preferences, "draw_text", context.getString(R.string.draw));
    }
}
