/*
 * Supplies the display-message setting as a Dagger Factory by reading SharedPreferences through
 * SettingsModule.isDisplayMessageEnabled on each get() call; create builds the factory from a
 * module and a preferences provider, and proxyDisplayMessage calls the same module method
 * directly.
 */
package com.tools.screenshot.settings;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_DisplayMessageFactory implements Factory<Boolean> {
  private final SettingsModule module;
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  /**
   * The assert checks run only when JVM assertions are enabled; otherwise a null argument is
   * stored and surfaces later as an exception in get().
   */
  public SettingsModule_DisplayMessageFactory(
    SettingsModule module, 
    Provider<SharedPreferences> sharedPreferencesProvider) {
    assert module != null;
    this.module = module;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }
  /**
   * Nothing is cached, so each call fetches preferences anew and reflects the stored value at that
   * moment.
   */
  @Override
  public Boolean get() {
      return Preconditions.checkNotNull(
      module.isDisplayMessageEnabled(sharedPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  public static Factory<Boolean> create(SettingsModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SettingsModule_DisplayMessageFactory(module, sharedPreferencesProvider);
  }
  public static boolean proxyDisplayMessage(SettingsModule instance, SharedPreferences sharedPreferences) {
    return instance.isDisplayMessageEnabled(sharedPreferences);
  }
}
