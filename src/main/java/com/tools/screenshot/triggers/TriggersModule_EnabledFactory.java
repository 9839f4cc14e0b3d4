/*
 * Supplies the boolean bound under the annotation named NotificationTrigger by reading a
 * NotificationPreference through TriggersModule on every get.
 */
package com.tools.screenshot.triggers;

import com.tools.screenshot.triggers.preferences.NotificationPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TriggersModule_EnabledFactory implements Factory<Boolean> {
  private final TriggersModule module;
  private final Provider<NotificationPreference> notificationPreferenceProvider;

  public TriggersModule_EnabledFactory(TriggersModule module, Provider<NotificationPreference> notificationPreferenceProvider) {  
    assert module != null;
    this.module = module;
    assert notificationPreferenceProvider != null;
    this.notificationPreferenceProvider = notificationPreferenceProvider;
  }

  @Override 
  public Boolean get() {  
    // The module returns a primitive boolean, which is autoboxed here, so the null check can never
    // fail. The value is read at each get, never cached.
    return Preconditions.checkNotNull(module.provideEnabled(notificationPreferenceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Boolean> create(TriggersModule module, Provider<NotificationPreference> notificationPreferenceProvider) {  
    return new TriggersModule_EnabledFactory(module, notificationPreferenceProvider);
  }

  /**
   * Proxies {@link TriggersModule#provideEnabled(NotificationPreference)}
   */
  public static boolean proxyEnabled(TriggersModule instance, NotificationPreference notificationPreference) {  
    // Returns the primitive directly, skipping the boxing and null check done in get.
    return instance.provideEnabled(notificationPreference);
  }
}
