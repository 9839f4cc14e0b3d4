/*
 * Hands Dagger the native express ad for the settings screen, which may be null. get() reads the
 * premium flag from its provider and passes it to AdsModule.settingsExpressAd. create() builds the
 * factory, and the static proxy calls the module method directly with a plain boolean.
 */
package com.tools.screenshot.ads;

import android.support.annotation.Nullable;

import com.google.android.gms.ads.NativeExpressAdView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdsModule_NativeExpressAdViewSettingsFactory
    implements Factory<NativeExpressAdView> {
  private final AdsModule module;

  private final Provider<Boolean> isPremiumUserProvider;

  public AdsModule_NativeExpressAdViewSettingsFactory(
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
    // The provider is asked on every get() instead of once at construction, and a null result is
    // returned unchecked.
    return module.settingsExpressAd(isPremiumUserProvider.get());
  }

  public static Factory<NativeExpressAdView> create(
      AdsModule module, Provider<Boolean> isPremiumUserProvider) {
    return new AdsModule_NativeExpressAdViewSettingsFactory(module, isPremiumUserProvider);
  }

  /** Proxies {@link AdsModule#settingsExpressAd(boolean)}. */
  public static NativeExpressAdView proxyNativeExpressAdViewSettings(
      AdsModule instance, boolean isPremiumUser) {
    return instance.settingsExpressAd(isPremiumUser);
  }
}
