/*
 * Supplies a ShakePreference by delegating to TriggersModule.provideShakePreference with
 * SharedPreferences fetched from the injected provider. The Factory from create resolves nothing
 * until get, and the proxy calls the module directly, bypassing the null check.
 */
package com.tools.screenshot.triggers;

import android.content.SharedPreferences;

import com.tools.screenshot.triggers.preferences.ShakePreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TriggersModule_ShakePreferenceFactory implements Factory<ShakePreference> {
  private final TriggersModule triggersModule;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public TriggersModule_ShakePreferenceFactory(
      TriggersModule triggersModule,
      Provider<SharedPreferences> sharedPreferencesProvider) {  
    // These asserts take effect only with assertions enabled at runtime.
    assert triggersModule != null;
    this.triggersModule = triggersModule;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public ShakePreference get() {  
    // Each call looks up the provider anew; checkNotNull turns a null module result into a
    // NullPointerException instead of returning it.
    return Preconditions.checkNotNull(
        triggersModule.provideShakePreference(sharedPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShakePreference> create(
      TriggersModule triggersModule,
      Provider<SharedPreferences> sharedPreferencesProvider) {  
    return new TriggersModule_ShakePreferenceFactory(triggersModule, sharedPreferencesProvider);
  }

  /** Proxies {@link TriggersModule#provideShakePreference(SharedPreferences)}. */
  public static ShakePreference proxyShakePreference(TriggersModule instance, SharedPreferences sharedPreferences) {  
    return instance.provideShakePreference(sharedPreferences);
  }
}
