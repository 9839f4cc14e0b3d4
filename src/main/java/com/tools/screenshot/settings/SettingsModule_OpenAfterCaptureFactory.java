/*
 * Supplies the open-after-capture action code as an Integer Dagger Factory by calling
 * SettingsModule.getOpenScreenAction with SharedPreferences from the provider.
 */
package com.tools.screenshot.settings;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_OpenAfterCaptureFactory implements Factory<Integer> {
  private final SettingsModule module;
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  public SettingsModule_OpenAfterCaptureFactory(
    SettingsModule module, 
    Provider<SharedPreferences> sharedPreferencesProvider) {
    assert module != null;
    this.module = module;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }
  /**
   * The class name and the module method name differ: the value comes from getOpenScreenAction,
   * which proxyOpenAfterCapture also calls, so a search for this setting should follow that
   * method. Each get() re-reads preferences, and a null result throws NullPointerException.
   */
  @Override
  public Integer get() {
      return Preconditions.checkNotNull(
      module.getOpenScreenAction(sharedPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  public static Factory<Integer> create(SettingsModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SettingsModule_OpenAfterCaptureFactory(module, sharedPreferencesProvider);
  }
  public static int proxyOpenAfterCapture(SettingsModule instance, SharedPreferences sharedPreferences) {
    return instance.getOpenScreenAction(sharedPreferences);
  }
}
