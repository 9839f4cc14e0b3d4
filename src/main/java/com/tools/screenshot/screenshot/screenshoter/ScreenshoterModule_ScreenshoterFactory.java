/*
 * Dagger factory for the Screenshoter binding: get() resolves the root status and both concrete
 * screenshoters, then lets the module choose one. Unlike the other factories, it does not reject
 * null, because the module returns null for non-rooted devices.
 */
package com.tools.screenshot.screenshot.screenshoter;

import android.support.annotation.Nullable;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScreenshoterModule_ScreenshoterFactory implements Factory<Screenshoter> {
    private final ScreenshoterModule module;
    private final Provider<Boolean> isRootedProvider;
    private final Provider<RootedDevicedScreenshoter>
            rootedDevicedScreenshoterProvider;
    private final Provider<MediaProjectionScreenshoter>
            mediaProjectionScreenshoterProvider;

    public ScreenshoterModule_ScreenshoterFactory(
            ScreenshoterModule module,
            Provider<Boolean> isRootedProvider,
            Provider<RootedDevicedScreenshoter>
                    rootedDevicedScreenshoterProvider,
            Provider<MediaProjectionScreenshoter>
                    mediaProjectionScreenshoterProvider) {
        assert module != null;
        this.module = module;
        assert isRootedProvider != null;
        this.isRootedProvider = isRootedProvider;
        assert rootedDevicedScreenshoterProvider != null;
        this.rootedDevicedScreenshoterProvider = rootedDevicedScreenshoterProvider;
        assert mediaProjectionScreenshoterProvider != null;
        this.mediaProjectionScreenshoterProvider = mediaProjectionScreenshoterProvider;
    }

    @Override
    @Nullable
    public Screenshoter get() {
        // Both screenshoter providers are resolved before the choice, so both implementations are
        // obtained on every call even though at most one is returned; on a non-rooted device
        // neither is used.
        return module.provideScreenshoter(
                isRootedProvider.get(),
                rootedDevicedScreenshoterProvider.get(),
                mediaProjectionScreenshoterProvider.get());
    }

    public static Factory<Screenshoter> create(
            ScreenshoterModule module,
            Provider<Boolean> isRootedProvider,
            Provider<RootedDevicedScreenshoter>
                    rootedDevicedScreenshoterProvider,
            Provider<MediaProjectionScreenshoter>
                    mediaProjectionScreenshoterProvider) {
        return new ScreenshoterModule_ScreenshoterFactory(
                module,
                isRootedProvider,
                rootedDevicedScreenshoterProvider,
                mediaProjectionScreenshoterProvider);
    }

    /** Proxies {@link ScreenshoterModule#provideScreenshoter(boolean, RootedDevicedScreenshoter, MediaProjectionScreenshoter)}. */
    @Nullable
    public static Screenshoter proxyScreenshoter(
            ScreenshoterModule instance,
            boolean isRooted,
            RootedDevicedScreenshoter rootedDevicedScreenshoter,
            MediaProjectionScreenshoter mediaProjectionScreenshoter) {
        // Forwards arguments already resolved and, like get(), may return null.
        return instance.provideScreenshoter(
                isRooted, rootedDevicedScreenshoter, mediaProjectionScreenshoter);
    }
}
