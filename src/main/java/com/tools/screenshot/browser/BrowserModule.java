package com.tools.screenshot.browser;

import ab.preferences.StringPreference;

import android.content.SharedPreferences;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@Module
class BrowserModule {
    @Provides @Named("pref_url") @Singleton StringPreference createUrlPreference(
            SharedPreferences preferences
    ) {
        // Stored under the key pref_url. Until a URL is saved, the URL field shows this default.
        return new StringPreference(preferences, "pref_url", "http://");
    }
}
