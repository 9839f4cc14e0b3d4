/*
 * Adapts SetupModule.isRooted to a Provider of Boolean, reading the root flag through the
 * root-status preference provider on every get().
 */
package com.tools.screenshot.setup;

import ab.preferences.BoolPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SetupModule_IsRootedFactory implements Factory<Boolean> {
  private final SetupModule module;

  private final Provider<BoolPreference> rootStatusPreferenceProvider;

  public SetupModule_IsRootedFactory(
      SetupModule module, Provider<BoolPreference> rootStatusPreferenceProvider) {
    assert module != null;
    this.module = module;
    assert rootStatusPreferenceProvider != null;
    this.rootStatusPreferenceProvider = rootStatusPreferenceProvider;
  }

  @Override
  public Boolean get() {
    // isRooted returns a primitive boolean, so the boxed value is never null and this check never
    // throws.
    return Preconditions.checkNotNull(
        module.isRooted(rootStatusPreferenceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call returns a new factory; DaggerSetupComponent stores it uncached, so the flag is read
   * again on each get().
   */
  public static Factory<Boolean> create(
      SetupModule module, Provider<BoolPreference> rootStatusPreferenceProvider) {
    return new SetupModule_IsRootedFactory(module, rootStatusPreferenceProvider);
  }

  /** Proxies {@link SetupModule#isRooted(BoolPreference)}. */
  public static boolean proxyIsRooted(SetupModule instance, BoolPreference rootStatusPreference) {
    // Calls the module directly, without a provider or null check.
    return instance.isRooted(rootStatusPreference);
  }
}
