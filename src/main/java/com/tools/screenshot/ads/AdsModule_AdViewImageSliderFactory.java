/*
 * Wraps AdsModule.imageSliderAdView as a Factory: get() reads the premium flag from the injected
 * Provider at call time and passes it on, so each call yields a new banner or null. create and the
 * static proxy are alternate entry points.
 */
package com.tools.screenshot.ads;

import android.support.annotation.Nullable;

import com.google.android.gms.ads.AdView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdsModule_AdViewImageSliderFactory implements Factory<AdView> {
  private final AdsModule module;
  private final Provider<Boolean> isPremiumUserProvider;

  public AdsModule_AdViewImageSliderFactory(
      AdsModule module, Provider<Boolean> isPremiumUserProvider) {
    // These checks run only when the JVM has assertions enabled.
    assert module != null;
    this.module = module;
    assert isPremiumUserProvider != null;
    this.isPremiumUserProvider = isPremiumUserProvider;
  }

  @Override
  @Nullable
  public AdView get() {
    // No null check, since the module's provider is @Nullable; a null Boolean from the Provider
    // would fail on unboxing.
    return module.imageSliderAdView(isPremiumUserProvider.get());
  }

  public static Factory<AdView> create(AdsModule module, Provider<Boolean> isPremiumUserProvider) {
    return new AdsModule_AdViewImageSliderFactory(module, isPremiumUserProvider);
  }

  /** Proxies {@link AdsModule#imageSliderAdView(boolean)}. */
  public static AdView proxyAdViewImageSlider(AdsModule instance, boolean isPremiumUser) {
    return instance.imageSliderAdView(isPremiumUser);
  }
}
