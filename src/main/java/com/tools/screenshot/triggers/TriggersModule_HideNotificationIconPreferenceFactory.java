/*
 * Supplies a HideNotificationIconPreference by fetching SharedPreferences from its provider and
 * calling TriggersModule on each get. DaggerTriggersComponent wraps it in DoubleCheck, so in that
 * graph one preference instance serves every consumer.
 */
package com.tools.screenshot.triggers;

import android.content.SharedPreferences;

import com.tools.screenshot.triggers.preferences.HideNotificationIconPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TriggersModule_HideNotificationIconPreferenceFactory implements Factory<HideNotificationIconPreference> {
  private final TriggersModule module;
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public TriggersModule_HideNotificationIconPreferenceFactory(TriggersModule module, Provider<SharedPreferences> sharedPreferencesProvider) {  
    assert module != null;
    this.module = module;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override 
  public HideNotificationIconPreference get() {  
    // SharedPreferences is fetched first, then the module builds the preference. A null result
    // raises NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideHideNotificationIconPreference(sharedPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HideNotificationIconPreference> create(TriggersModule module, Provider<SharedPreferences> sharedPreferencesProvider) {  
    return new TriggersModule_HideNotificationIconPreferenceFactory(module, sharedPreferencesProvider);
  }

  /**
   * Proxies {@link TriggersModule#provideHideNotificationIconPreference(SharedPreferences)}
   */
  public static HideNotificationIconPreference proxyHideNotificationIconPreference(TriggersModule instance, SharedPreferences sharedPreferences) {  
    // Bypasses providers and the null check, handing the caller's SharedPreferences straight to
    // the module.
    return instance.provideHideNotificationIconPreference(sharedPreferences);
  }
}
