// Stand-in for Google Mobile Ads' com.google.android.gms.ads.NativeExpressAdView (not served by any
// registry): an offline placeholder native ad view (see BaseAdView).
package com.google.android.gms.ads;

import android.content.Context;

public class NativeExpressAdView extends BaseAdView {

    public NativeExpressAdView(Context context) {
        super(context);
    }
}
