/*
 * Supplies the stop-service-on-screen-off flag as a Boolean Dagger Factory, reading it through
 * SettingsModule.isStopServiceOnScreenOff with SharedPreferences from the provider.
 */
package com.tools.screenshot.settings;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_StopServiceOnScreenOffFactory implements Factory<Boolean> {
  private final SettingsModule module;
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  /**
   * The module and provider are stored as passed; the asserts guard against null only when
   * assertions are enabled in the JVM.
   */
  public SettingsModule_StopServiceOnScreenOffFactory(
    SettingsModule module, 
    Provider<SharedPreferences> sharedPreferencesProvider) {
    assert module != null;
    this.module = module;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }
  /**
   * Nothing is cached between calls, so the current preference value is returned each time, and a
   * null result becomes a NullPointerException carrying the shown message.
   */
  @Override
  public Boolean get() {
      return Preconditions.checkNotNull(
      module.isStopServiceOnScreenOff(sharedPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  public static Factory<Boolean> create(SettingsModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SettingsModule_StopServiceOnScreenOffFactory(module, sharedPreferencesProvider);
  }
  public static boolean proxyStopServiceOnScreenOff(SettingsModule instance, SharedPreferences sharedPreferences) {
    return instance.isStopServiceOnScreenOff(sharedPreferences);
  }
}
