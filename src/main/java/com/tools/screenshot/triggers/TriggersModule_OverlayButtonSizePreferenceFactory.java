/*
 * Delivers an OverlayButtonSizePreference by resolving SharedPreferences from its provider and
 * calling TriggersModule.provideOverlayButtonSizePreference with it. create wraps module and
 * provider without resolving anything, get does the lookup and module call per request, and the
 * proxy skips the null check for callers with their own SharedPreferences.
 */
package com.tools.screenshot.triggers;

import android.content.SharedPreferences;

import com.tools.screenshot.triggers.preferences.OverlayButtonSizePreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TriggersModule_OverlayButtonSizePreferenceFactory implements Factory<OverlayButtonSizePreference> {
  private final TriggersModule triggersModule;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public TriggersModule_OverlayButtonSizePreferenceFactory(
      TriggersModule triggersModule,
      Provider<SharedPreferences> sharedPreferencesProvider) {  
    // Without enabled assertions these lines check nothing, and a null reaches get.
    assert triggersModule != null;
    this.triggersModule = triggersModule;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public OverlayButtonSizePreference get() {  
    // Each call consults the provider and the module anew; a null result raises
    // NullPointerException rather than being returned.
    return Preconditions.checkNotNull(
        triggersModule.provideOverlayButtonSizePreference(sharedPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OverlayButtonSizePreference> create(
      TriggersModule triggersModule,
      Provider<SharedPreferences> sharedPreferencesProvider) {  
    return new TriggersModule_OverlayButtonSizePreferenceFactory(triggersModule, sharedPreferencesProvider);
  }

  /** Proxies {@link TriggersModule#provideOverlayButtonSizePreference(SharedPreferences)}. */
  public static OverlayButtonSizePreference proxyOverlayButtonSizePreference(TriggersModule instance, SharedPreferences sharedPreferences) {  
    return instance.provideOverlayButtonSizePreference(sharedPreferences);
  }
}
