/*
 * Dagger factory that builds a RootedDevicedScreenshoter from a single ImageGenerator provider
 * through the module method, rejecting a null result.
 */
package com.tools.screenshot.screenshot.screenshoter;

import com.tools.screenshot.settings.ImageGenerator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScreenshoterModule_RootedDevicedScreenshoterFactory
        implements Factory<RootedDevicedScreenshoter> {
    private final ScreenshoterModule module;
    private final Provider<ImageGenerator> imageGeneratorProvider;

    public ScreenshoterModule_RootedDevicedScreenshoterFactory(
            ScreenshoterModule module, Provider<ImageGenerator> imageGeneratorProvider) {
        // Checked only when assertions are enabled.
        assert module != null;
        this.module = module;
        assert imageGeneratorProvider != null;
        this.imageGeneratorProvider = imageGeneratorProvider;
    }

    @Override
    public RootedDevicedScreenshoter get() {
        // Calls the module each time, so every get() returns a new screenshoter.
        return Preconditions.checkNotNull(
                module.provideRootedDevicedScreenshoter(imageGeneratorProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<RootedDevicedScreenshoter> create(
            ScreenshoterModule module, Provider<ImageGenerator> imageGeneratorProvider) {
        return new ScreenshoterModule_RootedDevicedScreenshoterFactory(
                module, imageGeneratorProvider);
    }

    /**
     * Proxies {@link ScreenshoterModule#provideRootedDevicedScreenshoter(ImageGenerator)}.
     */
    public static RootedDevicedScreenshoter proxyRootedDevicedScreenshoter(
            ScreenshoterModule instance, ImageGenerator imageGenerator) {
        // Direct call to the module method with an ImageGenerator already resolved, without the
        // null check that get() applies.
        return instance.provideRootedDevicedScreenshoter(imageGenerator);
    }
}
