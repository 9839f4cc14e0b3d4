// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdSize (not served by any registry):
// the size of a stand-in ad view in dp; FULL_WIDTH spans its parent, SMART_BANNER is a full width
// banner.
package com.google.android.gms.ads;

public final class AdSize {

    public static final int FULL_WIDTH = -1;
    public static final AdSize SMART_BANNER = new AdSize(FULL_WIDTH, 50);

    final int width;
    final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
