/*
 * Supplies the notification priority as a Dagger Factory, asking
 * SettingsModule.getNotificationPriority for it with SharedPreferences fetched from the provider
 * on every get().
 */
package com.tools.screenshot.settings;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_NotificationPriorityFactory implements Factory<Integer> {
  private final SettingsModule module;
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  /**
   * Both arguments are kept as given; the preferences are not read until get() runs.
   */
  public SettingsModule_NotificationPriorityFactory(
    SettingsModule module, 
    Provider<SharedPreferences> sharedPreferencesProvider) {
    assert module != null;
    this.module = module;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }
  /**
   * get() returns a boxed Integer for the Factory contract, while proxyNotificationPriority
   * returns a primitive int from the same module call; a null here throws NullPointerException
   * with the shown message.
   */
  @Override
  public Integer get() {
      return Preconditions.checkNotNull(
      module.getNotificationPriority(sharedPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  public static Factory<Integer> create(SettingsModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SettingsModule_NotificationPriorityFactory(module, sharedPreferencesProvider);
  }
  public static int proxyNotificationPriority(SettingsModule instance, SharedPreferences sharedPreferences) {
    return instance.getNotificationPriority(sharedPreferences);
  }
}
