/*
 * Produces a ShakeDeviceTrigger by fetching a Context, the shake and shake force preferences and a
 * rooted flag from providers and handing them to TriggersModule.provideShakeDeviceTrigger. get is
 * @Nullable and passes the result through unchecked, so a null from the module is returned to the
 * caller. create and the constructor only store the module and providers, and the static proxy
 * calls the module directly with values the caller supplies.
 */
package com.tools.screenshot.triggers;

import android.content.Context;
import android.support.annotation.Nullable;

import com.tools.screenshot.triggers.preferences.ShakeForcePreference;
import com.tools.screenshot.triggers.preferences.ShakePreference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TriggersModule_ShakeDeviceTriggerFactory implements Factory<ShakeDeviceTrigger> {
  private final TriggersModule triggersModule;

  private final Provider<Context> contextProvider;

  private final Provider<ShakePreference> shakePreferenceProvider;

  private final Provider<ShakeForcePreference> shakeForcePreferenceProvider;

  /**
   * Boxed Boolean that get unboxes for the module's boolean parameter, so a null value throws
   * NullPointerException at that point.
   */
  private final Provider<Boolean> isRootedProvider;

  public TriggersModule_ShakeDeviceTriggerFactory(
      TriggersModule triggersModule,
      Provider<Context> contextProvider,
      Provider<ShakePreference> shakePreferenceProvider,
      Provider<ShakeForcePreference> shakeForcePreferenceProvider,
      Provider<Boolean> isRootedProvider) {  
    // These asserts are skipped unless assertions are enabled.
    assert triggersModule != null;
    this.triggersModule = triggersModule;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert shakePreferenceProvider != null;
    this.shakePreferenceProvider = shakePreferenceProvider;
    assert shakeForcePreferenceProvider != null;
    this.shakeForcePreferenceProvider = shakeForcePreferenceProvider;
    assert isRootedProvider != null;
    this.isRootedProvider = isRootedProvider;
  }

  @Override
  @Nullable
  public ShakeDeviceTrigger get() {  
    // Every call re-reads all four providers in argument order; nothing is cached here, and a null
    // trigger is returned unchanged.
    return triggersModule.provideShakeDeviceTrigger(contextProvider.get(), shakePreferenceProvider.get(), shakeForcePreferenceProvider.get(), isRootedProvider.get());
  }

  public static Factory<ShakeDeviceTrigger> create(
      TriggersModule triggersModule,
      Provider<Context> contextProvider,
      Provider<ShakePreference> shakePreferenceProvider,
      Provider<ShakeForcePreference> shakeForcePreferenceProvider,
      Provider<Boolean> isRootedProvider) {  
    return new TriggersModule_ShakeDeviceTriggerFactory(triggersModule, contextProvider, shakePreferenceProvider, shakeForcePreferenceProvider, isRootedProvider);
  }

  /** Proxies {@link TriggersModule#provideShakeDeviceTrigger(Context, ShakePreference, ShakeForcePreference, boolean)}. */
  public static ShakeDeviceTrigger proxyShakeDeviceTrigger(TriggersModule instance, Context context, ShakePreference shakePreference, ShakeForcePreference shakeForcePreference, boolean isRooted) {  
    return instance.provideShakeDeviceTrigger(context, shakePreference, shakeForcePreference, isRooted);
  }
}
