/*
 * Receives what AdPresenter's fallback chain produces: one onAdLoaded overload per ad type, clicks
 * from the native ad, and two ways the chain ends without an ad.
 */
package com.tools.screenshot.ads.presenters;

import android.support.annotation.NonNull;

import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;

public interface AdPresenterView {
    void onAdLoaded(@NonNull NativeAd nativeAd);

    void onAdClicked(@NonNull NativeAd nativeAd);

    void onAdLoaded(@NonNull NativeExpressAdView expressAdView);

    void onAdNotAvailable();

    void onAdFailedToLoad();

    void onAdLoaded(@NonNull AdView adView);
}
