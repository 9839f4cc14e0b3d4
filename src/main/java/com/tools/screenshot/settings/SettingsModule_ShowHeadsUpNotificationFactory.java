/*
 * Supplies a BoolPreference object for the heads-up notification setting as a Dagger Factory,
 * built by SettingsModule.provideHeadsUpNotificationPreference from SharedPreferences fetched on
 * each get().
 */
package com.tools.screenshot.settings;

import ab.preferences.BoolPreference;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_ShowHeadsUpNotificationFactory implements Factory<BoolPreference> {
  private final SettingsModule module;
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  public SettingsModule_ShowHeadsUpNotificationFactory(
    SettingsModule module, 
    Provider<SharedPreferences> sharedPreferencesProvider) {
    assert module != null;
    this.module = module;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }
  /**
   * Unlike the Boolean factories in this package, the value returned is a BoolPreference object
   * from the module rather than a boolean; each get() calls the module again, and a null result
   * throws NullPointerException.
   */
  @Override
  public BoolPreference get() {
      return Preconditions.checkNotNull(
      module.provideHeadsUpNotificationPreference(sharedPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  public static Factory<BoolPreference> create(
      SettingsModule module, 
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SettingsModule_ShowHeadsUpNotificationFactory(module, sharedPreferencesProvider);
  }
  public static BoolPreference proxyShowHeadsUpNotification(SettingsModule instance, SharedPreferences sharedPreferences) {
    return instance.provideHeadsUpNotificationPreference(sharedPreferences);
  }
}
