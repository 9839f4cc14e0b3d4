/*
 * Adapts SetupModule.lastCheckedPreference to a Factory. Each get() takes SharedPreferences from
 * its provider and has the module build a new LastCheckedPreference, so sharing one instance
 * depends on the caller caching this factory, as DaggerSetupComponent does with DoubleCheck.
 */
package com.tools.screenshot.setup;

import android.content.SharedPreferences;

import com.tools.screenshot.setup.ui.activities.LastCheckedPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SetupModule_LastCheckedPreferenceFactory implements Factory<LastCheckedPreference> {
  private final SetupModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SetupModule_LastCheckedPreferenceFactory(
      SetupModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    assert module != null;
    this.module = module;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public LastCheckedPreference get() {
    // Throws NullPointerException with this message if the module ever returns null.
    return Preconditions.checkNotNull(
        module.lastCheckedPreference(sharedPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LastCheckedPreference> create(
      SetupModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SetupModule_LastCheckedPreferenceFactory(module, sharedPreferencesProvider);
  }

  /** Proxies {@link SetupModule#lastCheckedPreference(SharedPreferences)}. */
  public static LastCheckedPreference proxyLastCheckedPreference(
      SetupModule instance, SharedPreferences sharedPreferences) {
    // Skips the provider and the null check, passing the given preferences straight to the module.
    return instance.lastCheckedPreference(sharedPreferences);
  }
}
