package com.tools.screenshot.triggers.preferences;

import ab.preferences.IntPreference;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;

/**
 * The overlay button's size as 0..100, from the smallest to the largest button.
 */
public class OverlayButtonSizePreference extends IntPreference {

    private static final int MIN_DP = 32;
    private static final int MAX_DP = 96;

    public OverlayButtonSizePreference(@NonNull SharedPreferences sharedPreferences) {
        super(sharedPreferences, "overlay_button_size_preference", 25);
    }

    /**
     * The size in dp, from MIN_DP at 0 to MAX_DP at 100.
     */
    public float getInDp() {
        return MIN_DP + (MAX_DP - MIN_DP) * get() / 100f;
    }
}
