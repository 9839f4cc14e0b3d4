/*
 * Wraps AdsModule.imagesAdView as a Factory: each get() asks the Provider for the current premium
 * flag and returns the module's result. That result is a fresh banner or null.
 */
package com.tools.screenshot.ads;

import android.support.annotation.Nullable;

import com.google.android.gms.ads.AdView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdsModule_AdViewImagesFactory implements Factory<AdView> {
  private final AdsModule module;
  private final Provider<Boolean> isPremiumUserProvider;

  public AdsModule_AdViewImagesFactory(AdsModule module, Provider<Boolean> isPremiumUserProvider) {
    // Argument checks that are active only with assertions enabled.
    assert module != null;
    this.module = module;
    assert isPremiumUserProvider != null;
    this.isPremiumUserProvider = isPremiumUserProvider;
  }

  @Override
  @Nullable
  public AdView get() {
    // Premium status is read per call, so a change between calls changes the result.
    return module.imagesAdView(isPremiumUserProvider.get());
  }

  public static Factory<AdView> create(AdsModule module, Provider<Boolean> isPremiumUserProvider) {
    return new AdsModule_AdViewImagesFactory(module, isPremiumUserProvider);
  }

  /** Proxies {@link AdsModule#imagesAdView(boolean)}. */
  public static AdView proxyAdViewImages(AdsModule instance, boolean isPremiumUser) {
    return instance.imagesAdView(isPremiumUser);
  }
}
