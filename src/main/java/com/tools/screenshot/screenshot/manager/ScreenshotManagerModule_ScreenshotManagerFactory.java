/*
 * Builds the screen-capture manager by asking its three providers for a context, the shared
 * preferences and the rooted flag, then passing them to the module method that picks the
 * implementation. The providers are read on every get() and never at construction, so each manager
 * built sees their current values.
 */
package com.tools.screenshot.screenshot.manager;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for screenshotManager. Every get() builds a new manager; the components cache it.
 */
public final class ScreenshotManagerModule_ScreenshotManagerFactory implements Factory<ScreenshotManager> {
    private final ScreenshotManagerModule module;
    private final Provider<Context> contextProvider;
    private final Provider<SharedPreferences> sharedPreferencesProvider;
    /**
     * Unboxed when passed to the module, so a null Boolean from this provider throws a
     * NullPointerException inside get().
     */
    private final Provider<Boolean> isRootedProvider;

    public ScreenshotManagerModule_ScreenshotManagerFactory(
            ScreenshotManagerModule module,
            Provider<Context> contextProvider,
            Provider<SharedPreferences> sharedPreferencesProvider,
            Provider<Boolean> isRootedProvider) {
        // These checks run only when Java assertions are enabled; with them off, a null provider
        // is stored and fails later, as a NullPointerException in get().
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert sharedPreferencesProvider != null;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        assert isRootedProvider != null;
        this.isRootedProvider = isRootedProvider;
    }

    @Override
    public ScreenshotManager get() {
        // A null returned by the module becomes a NullPointerException carrying this message
        // instead of reaching the caller.
        return Preconditions.checkNotNull(
                module.screenshotManager(
                        contextProvider.get(), sharedPreferencesProvider.get(), isRootedProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ScreenshotManager> create(
            ScreenshotManagerModule module,
            Provider<Context> contextProvider,
            Provider<SharedPreferences> sharedPreferencesProvider,
            Provider<Boolean> isRootedProvider) {
        return new ScreenshotManagerModule_ScreenshotManagerFactory(
                module, contextProvider, sharedPreferencesProvider, isRootedProvider);
    }

    /** Proxies {@link ScreenshotManagerModule#screenshotManager(Context, SharedPreferences, boolean)}. */
    public static ScreenshotManager proxyScreenshotManager(
            ScreenshotManagerModule instance, Context context, SharedPreferences sharedPreferences, boolean isRooted) {
        // Calls the module straight away, with no provider lookups and no null check on the
        // result.
        return instance.screenshotManager(context, sharedPreferences, isRooted);
    }
}
