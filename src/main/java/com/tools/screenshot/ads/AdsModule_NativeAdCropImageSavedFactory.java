/*
 * Wraps AdsModule.cropImageSavedNativeAd as a Factory: get() reads the premium flag from the
 * Provider when called and forwards it. Each call therefore returns a new native ad or null.
 * create and the static proxy are alternate entry points.
 */
package com.tools.screenshot.ads;

import android.support.annotation.Nullable;

import com.facebook.ads.NativeAd;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdsModule_NativeAdCropImageSavedFactory implements Factory<NativeAd> {
  private final AdsModule module;
  private final Provider<Boolean> isPremiumUserProvider;

  public AdsModule_NativeAdCropImageSavedFactory(
      AdsModule module, Provider<Boolean> isPremiumUserProvider) {
    // Active only when the JVM runs with assertions enabled.
    assert module != null;
    this.module = module;
    assert isPremiumUserProvider != null;
    this.isPremiumUserProvider = isPremiumUserProvider;
  }

  @Override
  @Nullable
  public NativeAd get() {
    // Premium status is read on every call; null passes through since the provider is @Nullable.
    return module.cropImageSavedNativeAd(isPremiumUserProvider.get());
  }

  public static Factory<NativeAd> create(
      AdsModule module, Provider<Boolean> isPremiumUserProvider) {
    return new AdsModule_NativeAdCropImageSavedFactory(module, isPremiumUserProvider);
  }

  /** Proxies {@link AdsModule#cropImageSavedNativeAd(boolean)}. */
  public static NativeAd proxyNativeAdCropImageSaved(AdsModule instance, boolean isPremiumUser) {
    return instance.cropImageSavedNativeAd(isPremiumUser);
  }
}
