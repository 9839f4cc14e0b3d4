/*
 * Produces an OverlayButtonTrigger from five inputs: the overlay button, opacity and size
 * preferences, a rooted flag and a primary color, each fetched from its own provider and passed to
 * TriggersModule.provideOverlayButtonTrigger. Unlike the preference factories, get is marked
 * @Nullable and does no null check, so a null trigger from the module reaches the caller. create
 * only stores the module and providers, and the proxy calls the module with values already in
 * hand.
 */
package com.tools.screenshot.triggers;

import android.support.annotation.Nullable;

import com.tools.screenshot.triggers.preferences.OverlayButtonOpacityPreference;
import com.tools.screenshot.triggers.preferences.OverlayButtonPreference;
import com.tools.screenshot.triggers.preferences.OverlayButtonSizePreference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TriggersModule_OverlayButtonTriggerFactory implements Factory<OverlayButtonTrigger> {
  private final TriggersModule triggersModule;

  private final Provider<OverlayButtonPreference> overlayButtonPreferenceProvider;

  private final Provider<OverlayButtonOpacityPreference> overlayButtonOpacityPreferenceProvider;

  private final Provider<OverlayButtonSizePreference> overlayButtonSizePreferenceProvider;

  /**
   * Supplies a boxed Boolean that get unboxes for the module's boolean parameter, so a null value
   * from this provider throws NullPointerException.
   */
  private final Provider<Boolean> isRootedProvider;

  /**
   * Also boxed; get unboxes it to the module's int parameter, with the same NullPointerException
   * on null.
   */
  private final Provider<Integer> primaryColorProvider;

  public TriggersModule_OverlayButtonTriggerFactory(
      TriggersModule triggersModule,
      Provider<OverlayButtonPreference> overlayButtonPreferenceProvider,
      Provider<OverlayButtonOpacityPreference> overlayButtonOpacityPreferenceProvider,
      Provider<OverlayButtonSizePreference> overlayButtonSizePreferenceProvider,
      Provider<Boolean> isRootedProvider,
      Provider<Integer> primaryColorProvider) {  
    // These asserts are evaluated only when assertions are enabled.
    assert triggersModule != null;
    this.triggersModule = triggersModule;
    assert overlayButtonPreferenceProvider != null;
    this.overlayButtonPreferenceProvider = overlayButtonPreferenceProvider;
    assert overlayButtonOpacityPreferenceProvider != null;
    this.overlayButtonOpacityPreferenceProvider = overlayButtonOpacityPreferenceProvider;
    assert overlayButtonSizePreferenceProvider != null;
    this.overlayButtonSizePreferenceProvider = overlayButtonSizePreferenceProvider;
    assert isRootedProvider != null;
    this.isRootedProvider = isRootedProvider;
    assert primaryColorProvider != null;
    this.primaryColorProvider = primaryColorProvider;
  }

  @Override
  @Nullable
  public OverlayButtonTrigger get() {  
    // All five providers are read on every call, left to right. The result is returned as it is,
    // null included, so callers must check it before use.
    return triggersModule.provideOverlayButtonTrigger(overlayButtonPreferenceProvider.get(), overlayButtonOpacityPreferenceProvider.get(), overlayButtonSizePreferenceProvider.get(), isRootedProvider.get(), primaryColorProvider.get());
  }

  public static Factory<OverlayButtonTrigger> create(
      TriggersModule triggersModule,
      Provider<OverlayButtonPreference> overlayButtonPreferenceProvider,
      Provider<OverlayButtonOpacityPreference> overlayButtonOpacityPreferenceProvider,
      Provider<OverlayButtonSizePreference> overlayButtonSizePreferenceProvider,
      Provider<Boolean> isRootedProvider,
      Provider<Integer> primaryColorProvider) {  
    return new TriggersModule_OverlayButtonTriggerFactory(triggersModule, overlayButtonPreferenceProvider, overlayButtonOpacityPreferenceProvider, overlayButtonSizePreferenceProvider, isRootedProvider, primaryColorProvider);
  }

  /** Proxies {@link TriggersModule#provideOverlayButtonTrigger(OverlayButtonPreference, OverlayButtonOpacityPreference, OverlayButtonSizePreference, boolean, int)}. */
  public static OverlayButtonTrigger proxyOverlayButtonTrigger(TriggersModule instance, OverlayButtonPreference overlayButtonPreference, OverlayButtonOpacityPreference overlayButtonOpacityPreference, OverlayButtonSizePreference overlayButtonSizePreference, boolean isRooted, int primaryColor) {  
    return instance.provideOverlayButtonTrigger(overlayButtonPreference, overlayButtonOpacityPreference, overlayButtonSizePreference, isRooted, primaryColor);
  }
}
