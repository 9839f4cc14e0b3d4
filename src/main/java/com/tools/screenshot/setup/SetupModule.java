/*
 * Supplies two setup preferences backed by SharedPreferences, a stored root flag and a
 * last-checked preference, plus the flag's current value.
 */
package com.tools.screenshot.setup;

import ab.preferences.BoolPreference;

import android.content.SharedPreferences;

import com.tools.screenshot.setup.ui.activities.LastCheckedPreference;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@dagger.Module
public class SetupModule {

    public static final String ROOT_STATUS = "ROOT_STATUS";

    /**
     * One shared BoolPreference under the key root_status_pref, reading false until a value is
     * stored.
     */
    @Provides @Singleton @Named(ROOT_STATUS)
    BoolPreference rootStatusPreference(SharedPreferences sharedPreferences)
    {
        return new BoolPreference(sharedPreferences, "root_status_pref", false);
    }

    /**
     * Unscoped, so each request reads the preference's current value.
     */
    @Provides @Named(ROOT_STATUS)
    boolean isRooted(@Named(ROOT_STATUS) BoolPreference rootStatusPreference)
    {
        return rootStatusPreference.get();
    }

    @Provides @Singleton
    LastCheckedPreference lastCheckedPreference(SharedPreferences sharedPreferences)
    {
        return new LastCheckedPreference(sharedPreferences);
    }
}
