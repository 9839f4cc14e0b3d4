/*
 * Dagger factory that produces the NotificationManager binding. It pulls each of the seven
 * dependencies from its Provider and passes them to NotificationModule.notificationProvider. The
 * constructor only stores the module and providers; the work happens in get, and create is a
 * static shortcut to the constructor. Nothing is cached here, so each get call resolves every
 * provider and runs the module method again.
 */
package com.tools.screenshot.notifications;

import ab.preferences.BoolPreference;

import android.content.Context;

import com.tools.screenshot.triggers.preferences.HideNotificationIconPreference;
import com.tools.screenshot.triggers.preferences.NotificationPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_NotificationProviderFactory implements Factory<NotificationManager> {
  private final NotificationModule module;
  private final Provider<Context> contextProvider;
  private final Provider<HideNotificationIconPreference> hideNotificationIconPreferenceProvider;
  private final Provider<NotificationPreference> notificationPreferenceProvider;
  private final Provider<IPendingIntentProvider> pendingIntentProvider;
  private final Provider<BoolPreference> prefShowHeadsUpProvider;
  /**
   * Supplies the NotificationPriority-qualified int, boxed because Provider needs an object type.
   */
  private final Provider<Integer> notificationPriorityProvider;
  private final Provider<Boolean> isRootedProvider;

  public NotificationModule_NotificationProviderFactory(
      NotificationModule module,
      Provider<Context> contextProvider,
      Provider<HideNotificationIconPreference> hideNotificationIconPreferenceProvider,
      Provider<NotificationPreference> notificationPreferenceProvider,
      Provider<IPendingIntentProvider> pendingIntentProvider,
      Provider<BoolPreference> prefShowHeadsUpProvider,
      Provider<Integer> notificationPriorityProvider,
      Provider<Boolean> isRootedProvider) {  
    // These asserts run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored silently and fails later as a NullPointerException inside get.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert hideNotificationIconPreferenceProvider != null;
    this.hideNotificationIconPreferenceProvider = hideNotificationIconPreferenceProvider;
    assert notificationPreferenceProvider != null;
    this.notificationPreferenceProvider = notificationPreferenceProvider;
    assert pendingIntentProvider != null;
    this.pendingIntentProvider = pendingIntentProvider;
    assert prefShowHeadsUpProvider != null;
    this.prefShowHeadsUpProvider = prefShowHeadsUpProvider;
    assert notificationPriorityProvider != null;
    this.notificationPriorityProvider = notificationPriorityProvider;
    assert isRootedProvider != null;
    this.isRootedProvider = isRootedProvider;
  }

  @Override
  public NotificationManager get() {    
    // Providers are resolved in parameter order. The Integer and Boolean values are unboxed for
    // the int and boolean parameters, so a null from either provider throws NullPointerException
    // before the module runs. A null result from the module throws with the message below instead
    // of being returned.
    return Preconditions.checkNotNull(
        module.notificationProvider(
            contextProvider.get(), 
            hideNotificationIconPreferenceProvider.get(), 
            notificationPreferenceProvider.get(), 
            pendingIntentProvider.get(), 
            prefShowHeadsUpProvider.get(), 
            notificationPriorityProvider.get(), 
            isRootedProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new factory over the given module and providers, with no checks beyond the
   * constructor's.
   */
  public static Factory<NotificationManager> create(
      NotificationModule module,
      Provider<Context> contextProvider,
      Provider<HideNotificationIconPreference> hideNotificationIconPreferenceProvider,
      Provider<NotificationPreference> notificationPreferenceProvider,
      Provider<IPendingIntentProvider> pendingIntentProvider,
      Provider<BoolPreference> prefShowHeadsUpProvider,
      Provider<Integer> notificationPriorityProvider,
      Provider<Boolean> isRootedProvider) {  
    return new NotificationModule_NotificationProviderFactory(
        module, 
        contextProvider, 
        hideNotificationIconPreferenceProvider, 
        notificationPreferenceProvider,
        pendingIntentProvider,
        prefShowHeadsUpProvider,
        notificationPriorityProvider,
        isRootedProvider);
  }
}
