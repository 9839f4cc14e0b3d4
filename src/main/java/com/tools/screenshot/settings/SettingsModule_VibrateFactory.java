/*
 * Supplies the vibration flag as a Boolean Dagger Factory by calling
 * SettingsModule.isVibrationEnabled with SharedPreferences taken from the provider each time get()
 * runs.
 */
package com.tools.screenshot.settings;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_VibrateFactory implements Factory<Boolean> {
  private final SettingsModule module;
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  public SettingsModule_VibrateFactory(
    SettingsModule module, 
    Provider<SharedPreferences> sharedPreferencesProvider) {
    assert module != null;
    this.module = module;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }
  /**
   * With no caching, a change to the stored preference shows on the next call; checkNotNull turns
   * a null from the module into a NullPointerException instead of returning it.
   */
  @Override
  public Boolean get() {
      return Preconditions.checkNotNull(
      module.isVibrationEnabled(sharedPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  public static Factory<Boolean> create(SettingsModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SettingsModule_VibrateFactory(module, sharedPreferencesProvider);
  }
  /**
   * Skips the provider and takes the preferences from the caller.
   */
  public static boolean proxyVibrate(SettingsModule instance, SharedPreferences sharedPreferences) {
    return instance.isVibrationEnabled(sharedPreferences);
  }
}
