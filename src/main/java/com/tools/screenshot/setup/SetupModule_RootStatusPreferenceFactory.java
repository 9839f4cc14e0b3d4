/*
 * Adapts SetupModule.rootStatusPreference to a Factory. Each get() takes SharedPreferences from
 * the provider and gets a new BoolPreference from the module, so a single shared instance depends
 * on the caller caching it, as DaggerSetupComponent does with DoubleCheck.
 */
package com.tools.screenshot.setup;

import ab.preferences.BoolPreference;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SetupModule_RootStatusPreferenceFactory implements Factory<BoolPreference> {
  private final SetupModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SetupModule_RootStatusPreferenceFactory(
      SetupModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    // These asserts run only with Java assertions enabled; otherwise a null argument surfaces as a
    // NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public BoolPreference get() {
    return Preconditions.checkNotNull(
        module.rootStatusPreference(sharedPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BoolPreference> create(
      SetupModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SetupModule_RootStatusPreferenceFactory(module, sharedPreferencesProvider);
  }

  /** Proxies {@link SetupModule#rootStatusPreference(SharedPreferences)}. */
  public static BoolPreference proxyRootStatusPreference(
      SetupModule instance, SharedPreferences sharedPreferences) {
    // Calls the module directly, skipping both the provider and the null check.
    return instance.rootStatusPreference(sharedPreferences);
  }
}
