/*
 * Builds a NotificationPreference on demand by taking a SharedPreferences instance from its
 * provider and passing it to TriggersModule.provideNotificationPreference. create stores the
 * module and provider, get resolves them each time it is called, and the static proxy calls the
 * module method directly without the null check.
 */
package com.tools.screenshot.triggers;

import android.content.SharedPreferences;

import com.tools.screenshot.triggers.preferences.NotificationPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TriggersModule_NotificationPreferenceFactory implements Factory<NotificationPreference> {
  private final TriggersModule triggersModule;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public TriggersModule_NotificationPreferenceFactory(
      TriggersModule triggersModule,
      Provider<SharedPreferences> sharedPreferencesProvider) {  
    // These asserts run only when assertions are enabled; otherwise a null is stored here and
    // fails later in get.
    assert triggersModule != null;
    this.triggersModule = triggersModule;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public NotificationPreference get() {  
    // The provider is asked again on each call, and a null result is rejected with a
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        triggersModule.provideNotificationPreference(sharedPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationPreference> create(
      TriggersModule triggersModule,
      Provider<SharedPreferences> sharedPreferencesProvider) {  
    return new TriggersModule_NotificationPreferenceFactory(triggersModule, sharedPreferencesProvider);
  }

  /** Proxies {@link TriggersModule#provideNotificationPreference(SharedPreferences)}. */
  public static NotificationPreference proxyNotificationPreference(TriggersModule instance, SharedPreferences sharedPreferences) {  
    return instance.provideNotificationPreference(sharedPreferences);
  }
}
