/*
 * Supplies a NotificationTrigger by pulling a NotificationPreference and a NotificationManager
 * from their providers and passing both to TriggersModule.provideNotificationTrigger. create only
 * stores the module and providers, and nothing is resolved until get is called. The proxy makes
 * the same module call with values the caller already has and skips the non-null check.
 */
package com.tools.screenshot.triggers;

import com.tools.screenshot.notifications.NotificationManager;
import com.tools.screenshot.triggers.preferences.NotificationPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TriggersModule_NotificationTriggerFactory implements Factory<NotificationTrigger> {
  private final TriggersModule triggersModule;

  private final Provider<NotificationPreference> notificationPreferenceProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  public TriggersModule_NotificationTriggerFactory(
      TriggersModule triggersModule,
      Provider<NotificationPreference> notificationPreferenceProvider,
      Provider<NotificationManager> notificationManagerProvider) {  
    // Assertions are checked only when enabled at runtime; otherwise a null provider is accepted
    // here and shows up as a NullPointerException on the first get.
    assert triggersModule != null;
    this.triggersModule = triggersModule;
    assert notificationPreferenceProvider != null;
    this.notificationPreferenceProvider = notificationPreferenceProvider;
    assert notificationManagerProvider != null;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  @Override
  public NotificationTrigger get() {  
    // Both providers are queried on every call, in argument order, so whether instances are shared
    // depends on those providers and the module. A null result throws NullPointerException with
    // the given message.
    return Preconditions.checkNotNull(
        triggersModule.provideNotificationTrigger(notificationPreferenceProvider.get(), notificationManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationTrigger> create(
      TriggersModule triggersModule,
      Provider<NotificationPreference> notificationPreferenceProvider,
      Provider<NotificationManager> notificationManagerProvider) {  
    return new TriggersModule_NotificationTriggerFactory(triggersModule, notificationPreferenceProvider, notificationManagerProvider);
  }

  /** Proxies {@link TriggersModule#provideNotificationTrigger(NotificationPreference, NotificationManager)}. */
  public static NotificationTrigger proxyNotificationTrigger(TriggersModule instance, NotificationPreference notificationPreference, NotificationManager notificationManager) {  
    return instance.provideNotificationTrigger(notificationPreference, notificationManager);
  }
}
