/*
 * Supplies the play-sound flag as a Boolean Dagger Factory, reading it through
 * SettingsModule.isPlaySoundEnabled with SharedPreferences drawn from the provider.
 */
package com.tools.screenshot.settings;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_PlaySoundFactory implements Factory<Boolean> {
  private final SettingsModule module;
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  public SettingsModule_PlaySoundFactory(
    SettingsModule module, 
    Provider<SharedPreferences> sharedPreferencesProvider) {
    assert module != null;
    this.module = module;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }
  /**
   * Each call reads preferences again rather than caching, so a toggled setting is seen on the
   * next get(); checkNotNull enforces the Factory's non-null contract with a NullPointerException.
   */
  @Override
  public Boolean get() {
      return Preconditions.checkNotNull(
      module.isPlaySoundEnabled(sharedPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  public static Factory<Boolean> create(SettingsModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SettingsModule_PlaySoundFactory(module, sharedPreferencesProvider);
  }
  /**
   * For callers that already hold the module and preferences, returning a primitive boolean.
   */
  public static boolean proxyPlaySound(SettingsModule instance, SharedPreferences sharedPreferences) {
    return instance.isPlaySoundEnabled(sharedPreferences);
  }
}
