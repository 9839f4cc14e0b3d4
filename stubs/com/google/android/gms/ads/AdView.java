// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdView (not served by any registry):
// an offline placeholder banner (see BaseAdView).
package com.google.android.gms.ads;

import android.content.Context;

public class AdView extends BaseAdView {

    public AdView(Context context) {
        super(context);
    }
}
