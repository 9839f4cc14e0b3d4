/*
 * Produces an OverlayButtonPreference from a SharedPreferences instance by delegating to
 * TriggersModule.provideOverlayButtonPreference. The constructor and create only keep references,
 * get resolves the provider and calls the module each time, and the proxy performs the bare module
 * call with no null check.
 */
package com.tools.screenshot.triggers;

import android.content.SharedPreferences;

import com.tools.screenshot.triggers.preferences.OverlayButtonPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TriggersModule_OverlayButtonPreferenceFactory implements Factory<OverlayButtonPreference> {
  private final TriggersModule triggersModule;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public TriggersModule_OverlayButtonPreferenceFactory(
      TriggersModule triggersModule,
      Provider<SharedPreferences> sharedPreferencesProvider) {  
    // Evaluated only when assertions are enabled at runtime.
    assert triggersModule != null;
    this.triggersModule = triggersModule;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public OverlayButtonPreference get() {  
    // A fresh provider lookup happens on each call. If the module returns null, checkNotNull
    // throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        triggersModule.provideOverlayButtonPreference(sharedPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OverlayButtonPreference> create(
      TriggersModule triggersModule,
      Provider<SharedPreferences> sharedPreferencesProvider) {  
    return new TriggersModule_OverlayButtonPreferenceFactory(triggersModule, sharedPreferencesProvider);
  }

  /** Proxies {@link TriggersModule#provideOverlayButtonPreference(SharedPreferences)}. */
  public static OverlayButtonPreference proxyOverlayButtonPreference(TriggersModule instance, SharedPreferences sharedPreferences) {  
    return instance.provideOverlayButtonPreference(sharedPreferences);
  }
}
