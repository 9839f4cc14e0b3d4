// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdListener (not served by any
// registry): what the stand-in ad views and interstitials report to; each callback does nothing
// unless overridden.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
