// Stand-in for Facebook Audience Network's com.facebook.ads.AdError (not served by any registry):
// the type of AdListener.onError's argument. The offline stand-in ads never fail, so none is made.
package com.facebook.ads;

public final class AdError {

    private AdError() {
    }
}
