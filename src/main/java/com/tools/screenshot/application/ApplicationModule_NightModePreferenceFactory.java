/*
 * Provider that builds a NightModePreference by calling the module's provideNightModePreference
 * with preferences taken from another provider on each get. It rejects a null result and does no
 * caching itself; single-instance behaviour depends on whatever wraps this factory.
 */
package com.tools.screenshot.application;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_NightModePreferenceFactory
    implements Factory<NightModePreference> {
  private final ApplicationModule module;
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ApplicationModule_NightModePreferenceFactory(
      ApplicationModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    assert module != null;
    this.module = module;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public NightModePreference get() {
    // Throws NullPointerException with this message if the module returns null, because the
    // binding is not marked nullable.
    return Preconditions.checkNotNull(
        module.provideNightModePreference(sharedPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NightModePreference> create(
      ApplicationModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ApplicationModule_NightModePreferenceFactory(module, sharedPreferencesProvider);
  }

  /**
   * Calls the module directly with the given preferences, skipping the null check done in get.
   */
  public static NightModePreference proxyNightModePreference(
      ApplicationModule instance, SharedPreferences sharedPreferences) {
    return instance.provideNightModePreference(sharedPreferences);
  }
}
