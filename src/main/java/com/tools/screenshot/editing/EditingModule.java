/*
 * Provides one instance per scope of each editing preference. Each preference wraps the shared
 * SharedPreferences under its own key, so tools reading the same type see the same stored value.
 */
package com.tools.screenshot.editing;

import android.content.Context;
import android.content.SharedPreferences;

import com.tools.screenshot.editing.preferences.BrushBlurPreference;
import com.tools.screenshot.editing.preferences.BrushColorPreference;
import com.tools.screenshot.editing.preferences.BrushDrawerPreference;
import com.tools.screenshot.editing.preferences.BrushOpacityPreference;
import com.tools.screenshot.editing.preferences.BrushSizePreference;
import com.tools.screenshot.editing.preferences.TextBoldPreference;
import com.tools.screenshot.editing.preferences.TextColorPreference;
import com.tools.screenshot.editing.preferences.TextOpacityPreference;
import com.tools.screenshot.editing.preferences.TextPreference;
import com.tools.screenshot.editing.preferences.TextSizePreference;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * The stored brush and text settings of the drawing screen.
 */
@Module
public class EditingModule {

    /**
     * Every method here takes the component's SharedPreferences; values persist across sessions
     * because they live there.
     */
    @Provides @Singleton
    BrushBlurPreference brushBlurPreference(SharedPreferences preferences) {
        return new BrushBlurPreference(preferences);
    }

    @Provides @Singleton
    BrushColorPreference brushColorPreference(SharedPreferences preferences) {
        return new BrushColorPreference(preferences);
    }

    /**
     * The drawer preference stores the brush shape by enum name rather than by ordinal.
     */
    @Provides @Singleton
    BrushDrawerPreference brushDrawerPreference(SharedPreferences preferences) {
        return new BrushDrawerPreference(preferences);
    }

    @Provides @Singleton
    BrushOpacityPreference brushOpacityPreference(SharedPreferences preferences) {
        return new BrushOpacityPreference(preferences);
    }

    @Provides @Singleton
    BrushSizePreference brushSizePreference(SharedPreferences preferences) {
        return new BrushSizePreference(preferences);
    }

    @Provides @Singleton
    TextBoldPreference textBoldPreference(SharedPreferences preferences) {
        return new TextBoldPreference(preferences);
    }

    @Provides @Singleton
    TextColorPreference textColorPreference(SharedPreferences preferences) {
        return new TextColorPreference(preferences);
    }

    @Provides @Singleton
    TextOpacityPreference textOpacityPreference(SharedPreferences preferences) {
        return new TextOpacityPreference(preferences);
    }

    /**
     * The only preference that also needs a Context, used to read the default text from the string
     * resources.
     */
    @Provides @Singleton
    TextPreference textPreference(Context context, SharedPreferences preferences) {
        return new TextPreference(context, preferences);
    }

    @Provides @Singleton
    TextSizePreference textSizePreference(SharedPreferences preferences) {
        return new TextSizePreference(preferences);
    }
}
