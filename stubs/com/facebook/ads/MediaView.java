// Stand-in for Facebook Audience Network's com.facebook.ads.MediaView (not served by any registry):
// a view inflatable from XML that shows the placeholder ad's media as a plain grey area.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class MediaView extends View {

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(NativeAd nativeAd) {
        setBackgroundColor(nativeAd.isAdLoaded() ? Color.LTGRAY : Color.TRANSPARENT);
    }
}
