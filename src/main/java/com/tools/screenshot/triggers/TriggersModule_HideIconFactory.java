/*
 * Supplies the boolean bound under @HideNotificationIcon by obtaining a
 * HideNotificationIconPreference from its provider and asking TriggersModule for its value on each
 * get. Nothing is cached, so later gets see later changes to the preference.
 */
package com.tools.screenshot.triggers;

import com.tools.screenshot.triggers.preferences.HideNotificationIconPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TriggersModule_HideIconFactory implements Factory<Boolean> {
  private final TriggersModule module;
  private final Provider<HideNotificationIconPreference> hideNotificationIconPreferenceProvider;

  public TriggersModule_HideIconFactory(TriggersModule module, Provider<HideNotificationIconPreference> hideNotificationIconPreferenceProvider) {  
    assert module != null;
    this.module = module;
    assert hideNotificationIconPreferenceProvider != null;
    this.hideNotificationIconPreferenceProvider = hideNotificationIconPreferenceProvider;
  }

  @Override 
  public Boolean get() {  
    // The primitive boolean from the module is autoboxed, so this null check always passes; a
    // change of the preference between two gets yields different results.
    return Preconditions.checkNotNull(module.provideHideIcon(hideNotificationIconPreferenceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Boolean> create(TriggersModule module, Provider<HideNotificationIconPreference> hideNotificationIconPreferenceProvider) {  
    return new TriggersModule_HideIconFactory(module, hideNotificationIconPreferenceProvider);
  }

  /**
   * Proxies {@link TriggersModule#provideHideIcon(HideNotificationIconPreference)}
   */
  public static boolean proxyHideIcon(TriggersModule instance, HideNotificationIconPreference hideNotificationIconPreference) {  
    // Calls the module directly, returning the primitive with no boxing.
    return instance.provideHideIcon(hideNotificationIconPreference);
  }
}
