/*
 * Provides the Bitmap.CompressFormat setting. Each get() fetches SharedPreferences from its
 * provider and calls provideCompressFormat, so the current stored format is used every time.
 * proxyCompressFormat calls the module method directly and skips the null check.
 */
package com.tools.screenshot.settings;

import android.content.SharedPreferences;
import android.graphics.Bitmap;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_CompressFormatFactory implements Factory<Bitmap.CompressFormat> {
  private final SettingsModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SettingsModule_CompressFormatFactory(
      SettingsModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    assert module != null;
    this.module = module;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public Bitmap.CompressFormat get() {
    // Here the module returns an object; if that value is null, checkNotNull throws with the given
    // message instead of passing null on.
    return Preconditions.checkNotNull(
        module.provideCompressFormat(sharedPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Bitmap.CompressFormat> create(
      SettingsModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SettingsModule_CompressFormatFactory(module, sharedPreferencesProvider);
  }

  /** Proxies {@link SettingsModule#provideCompressFormat(SharedPreferences)}. */
  public static Bitmap.CompressFormat proxyCompressFormat(
      SettingsModule instance, SharedPreferences sharedPreferences) {
    // Unlike get(), this passes the module's result through without the null check.
    return instance.provideCompressFormat(sharedPreferences);
  }
}
