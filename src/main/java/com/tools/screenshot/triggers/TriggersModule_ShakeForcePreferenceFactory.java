/*
 * Creates a ShakeForcePreference by taking SharedPreferences from the provider and passing it to
 * TriggersModule.provideShakeForcePreference. create defers all resolution to get, which runs once
 * per request. The static proxy gives direct access to the module method for callers holding their
 * own SharedPreferences and does not check for null.
 */
package com.tools.screenshot.triggers;

import android.content.SharedPreferences;

import com.tools.screenshot.triggers.preferences.ShakeForcePreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TriggersModule_ShakeForcePreferenceFactory implements Factory<ShakeForcePreference> {
  private final TriggersModule triggersModule;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public TriggersModule_ShakeForcePreferenceFactory(
      TriggersModule triggersModule,
      Provider<SharedPreferences> sharedPreferencesProvider) {  
    // Checked only when assertions are enabled; otherwise null is stored without complaint.
    assert triggersModule != null;
    this.triggersModule = triggersModule;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public ShakeForcePreference get() {  
    // The provider is consulted again on every call, and a null preference from the module becomes
    // a NullPointerException with this message.
    return Preconditions.checkNotNull(
        triggersModule.provideShakeForcePreference(sharedPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShakeForcePreference> create(
      TriggersModule triggersModule,
      Provider<SharedPreferences> sharedPreferencesProvider) {  
    return new TriggersModule_ShakeForcePreferenceFactory(triggersModule, sharedPreferencesProvider);
  }

  /** Proxies {@link TriggersModule#provideShakeForcePreference(SharedPreferences)}. */
  public static ShakeForcePreference proxyShakeForcePreference(TriggersModule instance, SharedPreferences sharedPreferences) {  
    return instance.provideShakeForcePreference(sharedPreferences);
  }
}
