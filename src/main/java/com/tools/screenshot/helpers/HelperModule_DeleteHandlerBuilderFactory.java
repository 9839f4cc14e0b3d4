/*
 * Dagger factory for DeleteHandler.Builder: each get() pulls Analytics and IDomainModel from their
 * providers, passes them to HelperModule and rejects a null result. DaggerHelperComponent wraps it
 * in DoubleCheck, so in that component the module method runs once and the builder is reused. The
 * proxy method calls the module directly with ready values and skips the null check.
 */
package com.tools.screenshot.helpers;

import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.domainmodel.IDomainModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HelperModule_DeleteHandlerBuilderFactory
        implements Factory<DeleteHandler.Builder> {
    private final HelperModule module;

    private final Provider<Analytics> analyticsProvider;

    private final Provider<IDomainModel> domainModelProvider;

    public HelperModule_DeleteHandlerBuilderFactory(
            HelperModule module,
            Provider<Analytics> analyticsProvider,
            Provider<IDomainModel> domainModelProvider) {
        // These asserts fire only when assertions are enabled; otherwise a null provider shows up
        // as a NullPointerException on the first get().
        assert module != null;
        this.module = module;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
        assert domainModelProvider != null;
        this.domainModelProvider = domainModelProvider;
    }

    @Override
    public DeleteHandler.Builder get() {
        // Dependencies are resolved on every call, analytics first and then the domain model,
        // before the module method runs.
        return Preconditions.checkNotNull(
                module.provideDeleteHandlerBuilder(analyticsProvider.get(), domainModelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<DeleteHandler.Builder> create(
            HelperModule module,
            Provider<Analytics> analyticsProvider,
            Provider<IDomainModel> domainModelProvider) {
        return new HelperModule_DeleteHandlerBuilderFactory(
                module, analyticsProvider, domainModelProvider);
    }

    /** Proxies {@link HelperModule#provideDeleteHandlerBuilder(Analytics, IDomainModel)}. */
    public static DeleteHandler.Builder proxyDeleteHandlerBuilder(
            HelperModule instance, Analytics analytics, IDomainModel domainModel) {
        return instance.provideDeleteHandlerBuilder(analytics, domainModel);
    }
}
