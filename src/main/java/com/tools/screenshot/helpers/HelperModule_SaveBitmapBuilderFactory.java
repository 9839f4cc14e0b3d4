/*
 * Dagger factory that builds a SaveBitmapHandler.Builder from the IDomainModel provider on each
 * get() and rejects a null module result. Scoping is left to whoever wraps it, and the proxy
 * method reaches the module with a ready domain model and no null check.
 */
package com.tools.screenshot.helpers;

import com.tools.screenshot.domainmodel.IDomainModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HelperModule_SaveBitmapBuilderFactory
        implements Factory<SaveBitmapHandler.Builder> {
    private final HelperModule module;

    private final Provider<IDomainModel> domainModelProvider;

    public HelperModule_SaveBitmapBuilderFactory(
            HelperModule module, Provider<IDomainModel> domainModelProvider) {
        // Checked only when assertions are enabled; with them off, a null provider fails on the
        // first get().
        assert module != null;
        this.module = module;
        assert domainModelProvider != null;
        this.domainModelProvider = domainModelProvider;
    }

    @Override
    public SaveBitmapHandler.Builder get() {
        // The domain model is fetched anew on each call, so whether every builder shares one model
        // depends on how that provider is cached.
        return Preconditions.checkNotNull(
                module.provideSaveBitmapBuilder(domainModelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SaveBitmapHandler.Builder> create(
            HelperModule module, Provider<IDomainModel> domainModelProvider) {
        return new HelperModule_SaveBitmapBuilderFactory(module, domainModelProvider);
    }

    /** Proxies {@link HelperModule#provideSaveBitmapBuilder(IDomainModel)}. */
    public static SaveBitmapHandler.Builder proxySaveBitmapBuilder(
            HelperModule instance, IDomainModel domainModel) {
        return instance.provideSaveBitmapBuilder(domainModel);
    }
}
