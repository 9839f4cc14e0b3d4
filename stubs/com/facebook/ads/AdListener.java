// Stand-in for Facebook Audience Network's com.facebook.ads.AdListener (not served by any
// registry): what NativeAd reports a load and a click to.
package com.facebook.ads;

public interface AdListener {

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);
}
