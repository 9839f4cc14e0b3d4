/*
 * Supplies a theme resource value as an Integer Dagger Factory, obtained from
 * SettingsModule.getTheme with SharedPreferences fetched on every get().
 */
package com.tools.screenshot.settings;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_ThemeResFactory implements Factory<Integer> {
  private final SettingsModule module;
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  /**
   * Preferences are not read at construction, only when get() runs.
   */
  public SettingsModule_ThemeResFactory(
    SettingsModule module, 
    Provider<SharedPreferences> sharedPreferencesProvider) {
    assert module != null;
    this.module = module;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }
  /**
   * The module method is getTheme while this factory and proxyThemeRes use the name ThemeRes; both
   * reach the same call. A null result throws NullPointerException.
   */
  @Override
  public Integer get() {
      return Preconditions.checkNotNull(
      module.getTheme(sharedPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  public static Factory<Integer> create(SettingsModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SettingsModule_ThemeResFactory(module, sharedPreferencesProvider);
  }
  public static int proxyThemeRes(SettingsModule instance, SharedPreferences sharedPreferences) {
    return instance.getTheme(sharedPreferences);
  }
}
