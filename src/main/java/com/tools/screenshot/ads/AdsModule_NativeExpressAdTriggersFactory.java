/*
 * Hands Dagger the native express ad for the triggers screen, which may be null. get() reads the
 * premium flag from its provider and passes it to AdsModule.triggersExpressAd. create() builds the
 * factory, and the static proxy calls the module method directly with a plain boolean.
 */
package com.tools.screenshot.ads;

import android.support.annotation.Nullable;

import com.google.android.gms.ads.NativeExpressAdView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdsModule_NativeExpressAdTriggersFactory
    implements Factory<NativeExpressAdView> {
  private final AdsModule module;

  private final Provider<Boolean> isPremiumUserProvider;

  public AdsModule_NativeExpressAdTriggersFactory(
      AdsModule module, Provider<Boolean> isPremiumUserProvider) {
    // These asserts run only when assertions are enabled, so a null module or provider is not
    // rejected otherwise.
    assert module != null;
    this.module = module;
    assert isPremiumUserProvider != null;
    this.isPremiumUserProvider = isPremiumUserProvider;
  }

  @Override
  @Nullable
  public NativeExpressAdView get() {
    // The flag is fetched on every get() and not kept in a field, and a null view is returned as
    // is.
    return module.triggersExpressAd(isPremiumUserProvider.get());
  }

  public static Factory<NativeExpressAdView> create(
      AdsModule module, Provider<Boolean> isPremiumUserProvider) {
    return new AdsModule_NativeExpressAdTriggersFactory(module, isPremiumUserProvider);
  }

  /** Proxies {@link AdsModule#triggersExpressAd(boolean)}. */
  public static NativeExpressAdView proxyNativeExpressAdTriggers(
      AdsModule instance, boolean isPremiumUser) {
    return instance.triggersExpressAd(isPremiumUser);
  }
}
