/*
 * Provides the screenshot delay in milliseconds. Each get() fetches SharedPreferences from its
 * provider and calls getScreenshotDelay, so the current stored value is used. proxyDelayInMillis
 * calls the module method directly.
 */
package com.tools.screenshot.settings;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_DelayInMillisFactory implements Factory<Long> {
  private final SettingsModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SettingsModule_DelayInMillisFactory(
      SettingsModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    assert module != null;
    this.module = module;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public Long get() {
    // The primitive long boxes to a non-null Long, so this check always passes.
    return Preconditions.checkNotNull(
        module.getScreenshotDelay(sharedPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Long> create(
      SettingsModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SettingsModule_DelayInMillisFactory(module, sharedPreferencesProvider);
  }

  /** Proxies {@link SettingsModule#getScreenshotDelay(SharedPreferences)}. */
  public static long proxyDelayInMillis(
      SettingsModule instance, SharedPreferences sharedPreferences) {
    return instance.getScreenshotDelay(sharedPreferences);
  }
}
