/*
 * Dagger factory for MediaProjectionScreenshoter. It holds a provider for each of the five
 * dependencies of provideMediaProjectionScreenshoter. On every get(), it resolves them in
 * parameter order and calls the module method. The result is checked against null with the
 * standard message for non-@Nullable provides methods. create() builds the factory, and the static
 * proxy calls the module method with arguments already resolved.
 */
package com.tools.screenshot.screenshot.screenshoter;

import android.content.Context;

import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.domainmodel.IDomainModel;
import com.tools.screenshot.notifications.NotificationManager;
import com.tools.screenshot.settings.ImageGenerator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScreenshoterModule_MediaProjectionScreenshoterFactory
        implements Factory<MediaProjectionScreenshoter> {
    private final ScreenshoterModule module;
    private final Provider<Context> contextProvider;
    private final Provider<IDomainModel> domainModelProvider;
    private final Provider<ImageGenerator> imageGeneratorProvider;
    private final Provider<NotificationManager> notificationManagerProvider;
    private final Provider<Analytics> analyticsProvider;

    public ScreenshoterModule_MediaProjectionScreenshoterFactory(
            ScreenshoterModule module,
            Provider<Context> contextProvider,
            Provider<IDomainModel> domainModelProvider,
            Provider<ImageGenerator> imageGeneratorProvider,
            Provider<NotificationManager> notificationManagerProvider,
            Provider<Analytics> analyticsProvider) {
        // These checks run only when assertions are enabled; otherwise a null provider fails
        // later, in get().
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert domainModelProvider != null;
        this.domainModelProvider = domainModelProvider;
        assert imageGeneratorProvider != null;
        this.imageGeneratorProvider = imageGeneratorProvider;
        assert notificationManagerProvider != null;
        this.notificationManagerProvider = notificationManagerProvider;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public MediaProjectionScreenshoter get() {
        // Each get() calls the module again and returns a new instance; any single-instance
        // behaviour for the @Singleton binding has to come from a provider that wraps this
        // factory.
        return Preconditions.checkNotNull(
                module.provideMediaProjectionScreenshoter(
                        contextProvider.get(),
                        domainModelProvider.get(),
                        imageGeneratorProvider.get(),
                        notificationManagerProvider.get(),
                        analyticsProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point taking the same arguments, in the same order, as the constructor.
     */
    public static Factory<MediaProjectionScreenshoter> create(
            ScreenshoterModule module,
            Provider<Context> contextProvider,
            Provider<IDomainModel> domainModelProvider,
            Provider<ImageGenerator> imageGeneratorProvider,
            Provider<NotificationManager> notificationManagerProvider,
            Provider<Analytics> analyticsProvider) {
        return new ScreenshoterModule_MediaProjectionScreenshoterFactory(
                module,
                contextProvider,
                domainModelProvider,
                imageGeneratorProvider,
                notificationManagerProvider,
                analyticsProvider);
    }

    /** Proxies {@link ScreenshoterModule#provideMediaProjectionScreenshoter(Context, IDomainModel, ImageGenerator, NotificationManager, Analytics)}. */
    public static MediaProjectionScreenshoter proxyMediaProjectionScreenshoter(
            ScreenshoterModule instance,
            Context context,
            IDomainModel domainModel,
            ImageGenerator imageGenerator,
            NotificationManager notificationManager,
            Analytics analytics) {
        // Skips the providers entirely: the caller supplies each dependency, and no null check is
        // applied.
        return instance.provideMediaProjectionScreenshoter(
                context, domainModel, imageGenerator, notificationManager, analytics);
    }
}
