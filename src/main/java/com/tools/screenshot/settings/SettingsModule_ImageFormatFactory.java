/*
 * Supplies the chosen image format string as a Dagger Factory: each get() pulls a Context and
 * SharedPreferences from their providers and passes both to SettingsModule.getImageFormat. create
 * wires the factory, and proxyImageFormat calls the module method with values the caller already
 * holds.
 */
package com.tools.screenshot.settings;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_ImageFormatFactory implements Factory<String> {
  private final SettingsModule module;
  private final Provider<Context> contextProvider;
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  public SettingsModule_ImageFormatFactory(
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
   * The Context is fetched before the SharedPreferences, matching the parameter order; a null
   * format from the module makes checkNotNull throw a NullPointerException with the message shown
   * instead of returning null.
   */
  @Override
  public String get() {
      return Preconditions.checkNotNull(
      module.getImageFormat(contextProvider.get(), sharedPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  public static Factory<String> create(
      SettingsModule module, 
      Provider<Context> contextProvider, 
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SettingsModule_ImageFormatFactory(module, contextProvider, sharedPreferencesProvider);
  }
  public static String proxyImageFormat(SettingsModule instance, Context context, SharedPreferences sharedPreferences) {
    return instance.getImageFormat(context, sharedPreferences);
  }
}
