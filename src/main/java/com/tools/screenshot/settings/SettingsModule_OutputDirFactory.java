/*
 * Supplies the output directory File as a Dagger Factory, asking
 * SettingsModule.provideOutputDirectory for it with SharedPreferences fetched on each get().
 */
package com.tools.screenshot.settings;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class SettingsModule_OutputDirFactory implements Factory<File> {
  private final SettingsModule module;
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  public SettingsModule_OutputDirFactory(
    SettingsModule module, 
    Provider<SharedPreferences> sharedPreferencesProvider) {
    assert module != null;
    this.module = module;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }
  /**
   * A new lookup happens on every call, so the directory follows the current preference; a null
   * File becomes a NullPointerException with the shown message rather than reaching callers. No
   * existence check or creation of the directory happens here.
   */
  @Override
  public File get() {
      return Preconditions.checkNotNull(
      module.provideOutputDirectory(sharedPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  public static Factory<File> create(SettingsModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SettingsModule_OutputDirFactory(module, sharedPreferencesProvider);
  }
  public static File proxyOutputDir(SettingsModule instance, SharedPreferences sharedPreferences) {
    return instance.provideOutputDirectory(sharedPreferences);
  }
}
