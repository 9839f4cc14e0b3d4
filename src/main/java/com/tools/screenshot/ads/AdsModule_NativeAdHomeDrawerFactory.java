/*
 * Wraps AdsModule.homeDrawerNativeAd as a Factory: each get() reads the current premium flag from
 * the Provider and returns the module's result. That result is a new native ad for non-premium
 * users or null.
 */
package com.tools.screenshot.ads;

import android.support.annotation.Nullable;

import com.facebook.ads.NativeAd;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdsModule_NativeAdHomeDrawerFactory implements Factory<NativeAd> {
  private final AdsModule module;
  private final Provider<Boolean> isPremiumUserProvider;

  public AdsModule_NativeAdHomeDrawerFactory(
      AdsModule module, Provider<Boolean> isPremiumUserProvider) {
    // Evaluated only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert isPremiumUserProvider != null;
    this.isPremiumUserProvider = isPremiumUserProvider;
  }

  @Override
  @Nullable
  public NativeAd get() {
    // Null is allowed here; a null Boolean from the Provider would fail on unboxing.
    return module.homeDrawerNativeAd(isPremiumUserProvider.get());
  }

  public static Factory<NativeAd> create(
      AdsModule module, Provider<Boolean> isPremiumUserProvider) {
    return new AdsModule_NativeAdHomeDrawerFactory(module, isPremiumUserProvider);
  }

  /** Proxies {@link AdsModule#homeDrawerNativeAd(boolean)}. */
  public static NativeAd proxyNativeAdHomeDrawer(AdsModule instance, boolean isPremiumUser) {
    return instance.homeDrawerNativeAd(isPremiumUser);
  }
}
