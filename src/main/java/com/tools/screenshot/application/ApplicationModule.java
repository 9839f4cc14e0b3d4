/*
 * Dagger module that supplies application-wide objects: the application context, the default
 * shared preferences, a night mode preference built on them, and an optional plus-one button and
 * manager. The context, preferences and night mode preference are singletons per component. The
 * button and manager are built anew on each request and may be null.
 */
package com.tools.screenshot.application;

import ab.plusone.PlusOneBuilder;
import ab.plusone.PlusOneManager;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;

import com.google.android.gms.plus.PlusOneButton;

import dagger.Provides;

import javax.inject.Singleton;

import timber.log.Timber;

@dagger.Module
public class ApplicationModule {

    private final Context appContext;

    public ApplicationModule(Context appContext) {
        // Keeps the application context rather than the one passed in, so long-lived singletons
        // don't hold a shorter-lived context such as an activity.
        this.appContext = appContext.getApplicationContext();
    }

    @Provides
    @Singleton
    Context provideContext() {
        return appContext;
    }

    @Provides
    @Singleton
    SharedPreferences provideSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(appContext);
    }

    @Provides
    @Nullable
    PlusOneManager providePlusOneManager(@Nullable PlusOneButton plusOneButton,
                                         SharedPreferences sharedPreferences) {
        return plusOneButton != null
                ? new PlusOneManager(plusOneButton,
                "https://play.google.com/store/apps/details?id=com.tools.screenshot",
                sharedPreferences)
                : null;
    }

    /**
     * @return an instance of the night mode preference
     */
    @Provides
    @Singleton
    NightModePreference provideNightModePreference(SharedPreferences sharedPreferences) {
        return new NightModePreference(sharedPreferences);
    }

    @Provides
    @Nullable
    PlusOneButton providePlusOneButton() {
        PlusOneBuilder builder = null;
        // Any exception from the builder constructor is logged and swallowed, so this returns null
        // and providePlusOneManager then returns null too.
        try {
            builder = new PlusOneBuilder(appContext);
        } catch (Exception e) {
            Timber.d(e, "Could not instantiate plus one button builder");
        }
        return builder != null ? builder.build() : null;
    }

}
