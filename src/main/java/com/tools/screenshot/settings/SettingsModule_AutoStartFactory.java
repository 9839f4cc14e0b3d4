/*
 * Provides the @AutoStart flag. Each get() fetches SharedPreferences from its provider and calls
 * SettingsModule.isAutoStart, so it always reflects the current stored value. proxyAutoStart calls
 * the module method directly and skips the provider.
 */
package com.tools.screenshot.settings;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_AutoStartFactory implements Factory<Boolean> {
  private final SettingsModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SettingsModule_AutoStartFactory(
      SettingsModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    assert module != null;
    this.module = module;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public Boolean get() {
    // The module returns a primitive boolean, which boxes to a non-null Boolean, so this check
    // always passes.
    return Preconditions.checkNotNull(
        module.isAutoStart(sharedPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Boolean> create(
      SettingsModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SettingsModule_AutoStartFactory(module, sharedPreferencesProvider);
  }

  /** Proxies {@link SettingsModule#isAutoStart(SharedPreferences)}. */
  public static boolean proxyAutoStart(
      SettingsModule instance, SharedPreferences sharedPreferences) {
    return instance.isAutoStart(sharedPreferences);
  }
}
