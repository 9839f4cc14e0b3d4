/*
 * Wraps AdsModule.editWithOthersInterstitialAd as a Factory: get() reads the premium flag from the
 * injected Provider at call time and forwards it. Each call yields either a new interstitial with
 * its unit id set or null. create and the static proxy are alternate ways in.
 */
package com.tools.screenshot.ads;

import android.support.annotation.Nullable;

import com.google.android.gms.ads.InterstitialAd;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdsModule_InterstitialAdEditWithOthersFactory
    implements Factory<InterstitialAd> {
  private final AdsModule module;
  private final Provider<Boolean> isPremiumUserProvider;

  public AdsModule_InterstitialAdEditWithOthersFactory(
      AdsModule module, Provider<Boolean> isPremiumUserProvider) {
    // Enforced only when the JVM runs with assertions enabled.
    assert module != null;
    this.module = module;
    assert isPremiumUserProvider != null;
    this.isPremiumUserProvider = isPremiumUserProvider;
  }

  @Override
  @Nullable
  public InterstitialAd get() {
    // Null passes through because the provider is @Nullable; a null Boolean from the Provider
    // would fail on unboxing.
    return module.editWithOthersInterstitialAd(isPremiumUserProvider.get());
  }

  public static Factory<InterstitialAd> create(
      AdsModule module, Provider<Boolean> isPremiumUserProvider) {
    return new AdsModule_InterstitialAdEditWithOthersFactory(module, isPremiumUserProvider);
  }

  /** Proxies {@link AdsModule#editWithOthersInterstitialAd(boolean)}. */
  public static InterstitialAd proxyInterstitialAdEditWithOthers(
      AdsModule instance, boolean isPremiumUser) {
    return instance.editWithOthersInterstitialAd(isPremiumUser);
  }
}
