/*
 * Base activity that applies the user's stored theme during onCreate, before the parent onCreate
 * runs, so subclasses build their views with that theme.
 */
package com.tools.screenshot.appearance.ui.activities;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDelegate;

import com.tools.screenshot.settings.ui.preferences.ThemeSetting;
import com.tools.screenshot.utils.ActivityUtils;

public abstract class ThemedActivity
        extends LanguageContextAwareActivity {
    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(@Nullable
                            Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate; set afterwards, views created during the
        // parent's creation would use the default theme.
        applyTheme(ThemeSetting.getThemeRes(PreferenceManager
                .getDefaultSharedPreferences(this)));
        super.onCreate(savedInstanceState);
    }

    private void applyTheme(int themeRes) {
        setTheme(themeRes);
        ActivityUtils.resetStatusBarColor(this);
    }
}
