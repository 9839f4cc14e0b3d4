/*
 * Creates an OverlayButtonOpacityPreference by reading SharedPreferences from the injected
 * provider and handing it to TriggersModule.provideOverlayButtonOpacityPreference. The Factory
 * from create defers all work to get, and the static proxy offers the same module call for a
 * caller that already holds the SharedPreferences, without the null check.
 */
package com.tools.screenshot.triggers;

import android.content.SharedPreferences;

import com.tools.screenshot.triggers.preferences.OverlayButtonOpacityPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TriggersModule_OverlayButtonOpacityPreferenceFactory implements Factory<OverlayButtonOpacityPreference> {
  private final TriggersModule triggersModule;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public TriggersModule_OverlayButtonOpacityPreferenceFactory(
      TriggersModule triggersModule,
      Provider<SharedPreferences> sharedPreferencesProvider) {  
    // Active only with assertions enabled, so a null argument otherwise passes silently.
    assert triggersModule != null;
    this.triggersModule = triggersModule;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public OverlayButtonOpacityPreference get() {  
    // Re-reads the provider on every call; a null preference from the module is turned into a
    // NullPointerException here instead of reaching the caller.
    return Preconditions.checkNotNull(
        triggersModule.provideOverlayButtonOpacityPreference(sharedPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OverlayButtonOpacityPreference> create(
      TriggersModule triggersModule,
      Provider<SharedPreferences> sharedPreferencesProvider) {  
    return new TriggersModule_OverlayButtonOpacityPreferenceFactory(triggersModule, sharedPreferencesProvider);
  }

  /** Proxies {@link TriggersModule#provideOverlayButtonOpacityPreference(SharedPreferences)}. */
  public static OverlayButtonOpacityPreference proxyOverlayButtonOpacityPreference(TriggersModule instance, SharedPreferences sharedPreferences) {  
    return instance.provideOverlayButtonOpacityPreference(sharedPreferences);
  }
}
