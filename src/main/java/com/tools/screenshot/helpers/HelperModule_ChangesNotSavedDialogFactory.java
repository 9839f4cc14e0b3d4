/*
 * Dagger factory that asks HelperModule for a ChangesNotSavedDialog on every get() and turns a
 * null result into a NullPointerException. Any caching has to come from wrapping it, as
 * DaggerHelperComponent does with DoubleCheck for other bindings.
 */
package com.tools.screenshot.helpers;

import com.tools.screenshot.helpers.ui.dialogs.ChangesNotSavedDialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HelperModule_ChangesNotSavedDialogFactory
        implements Factory<ChangesNotSavedDialog> {
    private final HelperModule module;

    public HelperModule_ChangesNotSavedDialogFactory(HelperModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public ChangesNotSavedDialog get() {
        return Preconditions.checkNotNull(
                module.provideChangesNotSavedDialog(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static creator, matching the create methods DaggerHelperComponent calls for its other
     * bindings.
     */
    public static Factory<ChangesNotSavedDialog> create(HelperModule module) {
        return new HelperModule_ChangesNotSavedDialogFactory(module);
    }

    /** Proxies {@link HelperModule#provideChangesNotSavedDialog()}. */
    public static ChangesNotSavedDialog proxyChangesNotSavedDialog(HelperModule instance) {
        // Unlike get(), this path skips the null check.
        return instance.provideChangesNotSavedDialog();
    }
}
