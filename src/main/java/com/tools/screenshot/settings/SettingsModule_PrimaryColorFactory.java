/*
 * Supplies the primary color as an Integer Dagger Factory: get() takes a Context and
 * SharedPreferences from their providers and passes both, in that order, to
 * SettingsModule.getPrimaryColor. create wires the factory, while proxyPrimaryColor calls the
 * module method directly and returns a primitive int.
 */
package com.tools.screenshot.settings;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_PrimaryColorFactory implements Factory<Integer> {
  private final SettingsModule module;
  private final Provider<Context> contextProvider;
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  /**
   * Providers are only stored here; neither the Context nor the preferences are obtained until
   * get(), and the assert checks run only with JVM assertions enabled.
   */
  public SettingsModule_PrimaryColorFactory(
    SettingsModule module, 
    Provider<Context> contextProvider, 
    Provider<SharedPreferences> sharedPreferencesProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }
  /**
   * A null from the module raises NullPointerException with the shown message.
   */
  @Override
  public Integer get() {
      return Preconditions.checkNotNull(
      module.getPrimaryColor(contextProvider.get(), sharedPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  public static Factory<Integer> create(
      SettingsModule module, 
      Provider<Context> contextProvider, 
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SettingsModule_PrimaryColorFactory(module, contextProvider, sharedPreferencesProvider);
  }
  public static int proxyPrimaryColor(SettingsModule instance, Context context, SharedPreferences sharedPreferences) {
    return instance.getPrimaryColor(context, sharedPreferences);
  }
}
