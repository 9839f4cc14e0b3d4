/*
 * Supplies a TranslateDialog by asking HelperModule.provideTranslateDialog with an Analytics taken
 * from the given provider. Both get and proxyTranslateDialog call the same module method, but only
 * get rejects a null result.
 */
package com.tools.screenshot.helpers;

import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.helpers.ui.dialogs.TranslateDialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HelperModule_TranslateDialogFactory implements Factory<TranslateDialog> {
    private final HelperModule module;

    private final Provider<Analytics> analyticsProvider;

    public HelperModule_TranslateDialogFactory(HelperModule module, Provider<Analytics> analyticsProvider) {
        assert module != null;
        this.module = module;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public TranslateDialog get() {
        // A fresh Analytics is asked from the provider on each call, and a null dialog ends in an
        // exception carrying this message rather than being handed to the caller.
        return Preconditions.checkNotNull(
                module.provideTranslateDialog(analyticsProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<TranslateDialog> create(
            HelperModule module, Provider<Analytics> analyticsProvider) {
        return new HelperModule_TranslateDialogFactory(module, analyticsProvider);
    }

    /** Proxies {@link HelperModule#provideTranslateDialog(Analytics)}. */
    public static TranslateDialog proxyTranslateDialog(HelperModule instance, Analytics analytics) {
        return instance.provideTranslateDialog(analytics);
    }
}
