/*
 * Wraps AdsModule.imageSavedInterstitialAd as a Factory: each get() fetches the current premium
 * flag and passes it to the module. The result is a fresh interstitial or null. create and the
 * static proxy give direct access without the factory instance.
 */
package com.tools.screenshot.ads;

import android.support.annotation.Nullable;

import com.google.android.gms.ads.InterstitialAd;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdsModule_InterstitialAdImageSavedFactory implements Factory<InterstitialAd> {
  private final AdsModule module;
  private final Provider<Boolean> isPremiumUserProvider;

  public AdsModule_InterstitialAdImageSavedFactory(
      AdsModule module, Provider<Boolean> isPremiumUserProvider) {
    // Checked only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert isPremiumUserProvider != null;
    this.isPremiumUserProvider = isPremiumUserProvider;
  }

  @Override
  @Nullable
  public InterstitialAd get() {
    // A null result is returned as is, matching the @Nullable provider.
    return module.imageSavedInterstitialAd(isPremiumUserProvider.get());
  }

  public static Factory<InterstitialAd> create(
      AdsModule module, Provider<Boolean> isPremiumUserProvider) {
    return new AdsModule_InterstitialAdImageSavedFactory(module, isPremiumUserProvider);
  }

  /** Proxies {@link AdsModule#imageSavedInterstitialAd(boolean)}. */
  public static InterstitialAd proxyInterstitialAdImageSaved(
      AdsModule instance, boolean isPremiumUser) {
    return instance.imageSavedInterstitialAd(isPremiumUser);
  }
}
