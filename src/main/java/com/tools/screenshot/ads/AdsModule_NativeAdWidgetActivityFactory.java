/*
 * Hands Dagger the native ad for the widget activity, which may be null. get() reads the premium
 * flag from its provider and passes it to AdsModule.widgetActivityNativeAd. create() and the
 * static proxy reach the same module method, with or without a factory instance.
 */
package com.tools.screenshot.ads;

import android.support.annotation.Nullable;

import com.facebook.ads.NativeAd;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdsModule_NativeAdWidgetActivityFactory
    implements Factory<NativeAd> {
  private final AdsModule module;

  private final Provider<Boolean> isPremiumUserProvider;

  public AdsModule_NativeAdWidgetActivityFactory(
      AdsModule module, Provider<Boolean> isPremiumUserProvider) {
    // These checks are Java asserts, so they run only when assertions are enabled; otherwise a
    // null argument is stored as is.
    assert module != null;
    this.module = module;
    assert isPremiumUserProvider != null;
    this.isPremiumUserProvider = isPremiumUserProvider;
  }

  @Override
  @Nullable
  public NativeAd get() {
    // The flag is fetched from the provider on each call instead of being stored, and a null
    // result is passed through unchecked.
    return module.widgetActivityNativeAd(isPremiumUserProvider.get());
  }

  public static Factory<NativeAd> create(
      AdsModule module, Provider<Boolean> isPremiumUserProvider) {
    return new AdsModule_NativeAdWidgetActivityFactory(module, isPremiumUserProvider);
  }

  /** Proxies {@link AdsModule#widgetActivityNativeAd(boolean)}. */
  public static NativeAd proxyNativeAdWidgetActivity(AdsModule instance, boolean isPremiumUser) {
    return instance.widgetActivityNativeAd(isPremiumUser);
  }
}
