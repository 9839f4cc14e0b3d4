/*
 * Dagger factory that makes a RateDialog from the current Analytics on each get() and throws
 * NullPointerException if the module returns null. Scoping is left to whoever wraps this factory,
 * and the proxy calls the module directly without the null check.
 */
package com.tools.screenshot.helpers;

import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.helpers.ui.dialogs.RateDialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HelperModule_RateDialogFactory implements Factory<RateDialog> {
    private final HelperModule module;

    private final Provider<Analytics> analyticsProvider;

    public HelperModule_RateDialogFactory(HelperModule module, Provider<Analytics> analyticsProvider) {
        // Checked only when assertions are enabled.
        assert module != null;
        this.module = module;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public RateDialog get() {
        // Analytics is fetched from its provider on each call, so a cached analytics provider
        // yields the same object every time.
        return Preconditions.checkNotNull(
                module.provideRateDialog(analyticsProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<RateDialog> create(
            HelperModule module, Provider<Analytics> analyticsProvider) {
        return new HelperModule_RateDialogFactory(module, analyticsProvider);
    }

    /** Proxies {@link HelperModule#provideRateDialog(Analytics)}. */
    public static RateDialog proxyRateDialog(HelperModule instance, Analytics analytics) {
        return instance.provideRateDialog(analytics);
    }
}
