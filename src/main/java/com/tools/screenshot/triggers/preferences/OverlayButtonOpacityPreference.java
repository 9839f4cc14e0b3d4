/*
 * An integer preference stored under overlay_button_opacity_preference, with a default of 100.
 * getOpacity maps it into the alpha range applied to the overlay button view.
 */
package com.tools.screenshot.triggers.preferences;

import ab.preferences.IntPreference;

import android.content.SharedPreferences;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;

/**
 * The overlay button's opacity as 0..100; 0 still leaves the button faintly visible.
 */
public class OverlayButtonOpacityPreference extends IntPreference {

    public OverlayButtonOpacityPreference(@NonNull SharedPreferences sharedPreferences) {
        super(sharedPreferences, "overlay_button_opacity_preference", 100);
    }

    @FloatRange(from = 0.1, to = 1.0)
    public float getOpacity() {
        // A linear map: 0 gives 0.1, 50 gives 0.55 and 100 gives 1.0.
        return 0.1f + 0.9f * get() / 100f;
    }
}
