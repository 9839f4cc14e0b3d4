/*
 * Dagger factory that builds a MediaProjectionScreenshotManager. It resolves a Context and
 * SharedPreferences from their providers and passes them to the module's
 * provideProjectionScreenshotManager. get() rejects a null result with the standard message for
 * non-@Nullable provides methods. create() builds the factory, and the static proxy calls the
 * module method with arguments already resolved.
 */
package com.tools.screenshot.screenshot.manager;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScreenshotManagerModule_ProjectionScreenshotManagerFactory
        implements Factory<MediaProjectionScreenshotManager> {
    private final ScreenshotManagerModule module;
    private final Provider<Context> contextProvider;
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public ScreenshotManagerModule_ProjectionScreenshotManagerFactory(
            ScreenshotManagerModule module,
            Provider<Context> contextProvider,
            Provider<SharedPreferences> sharedPreferencesProvider) {
        // These null checks run only when assertions are enabled; otherwise a null provider fails
        // later, in get().
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert sharedPreferencesProvider != null;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override
    public MediaProjectionScreenshotManager get() {
        // Each get() resolves both providers and calls the module again, so it returns a new
        // manager every time; no caching is done here.
        return Preconditions.checkNotNull(
                module.provideProjectionScreenshotManager(
                        contextProvider.get(), sharedPreferencesProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MediaProjectionScreenshotManager> create(
            ScreenshotManagerModule module,
            Provider<Context> contextProvider,
            Provider<SharedPreferences> sharedPreferencesProvider) {
        return new ScreenshotManagerModule_ProjectionScreenshotManagerFactory(
                module, contextProvider, sharedPreferencesProvider);
    }

    /** Proxies {@link ScreenshotManagerModule#provideProjectionScreenshotManager(Context, SharedPreferences)}. */
    public static MediaProjectionScreenshotManager proxyProjectionScreenshotManager(
            ScreenshotManagerModule instance, Context context, SharedPreferences sharedPreferences) {
        return instance.provideProjectionScreenshotManager(context, sharedPreferences);
    }
}
