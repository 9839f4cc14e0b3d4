// Stand-in for the common part of Google Mobile Ads' AdView and NativeExpressAdView (not served by
// any registry): an offline placeholder view. loadAd answers at once (posted to the main looper)
// through the listener the app set, and the view then shows the text "Ad" on a plain background
// at the ad size; nothing is fetched.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

abstract class BaseAdView extends FrameLayout {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AdListener listener;
    private AdSize adSize = AdSize.SMART_BANNER;
    private String adUnitId;
    private boolean destroyed;

    BaseAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        destroyed = false;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                showPlaceholder();
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }

    private void showPlaceholder() {
        float density = getResources().getDisplayMetrics().density;
        TextView text = new TextView(getContext());
        text.setText("Ad");
        text.setTextColor(Color.BLACK);
        text.setBackgroundColor(Color.LTGRAY);
        text.setGravity(Gravity.CENTER);
        int width = adSize.width == AdSize.FULL_WIDTH
                ? ViewGroup.LayoutParams.MATCH_PARENT : Math.round(adSize.width * density);
        removeAllViews();
        addView(text, new LayoutParams(width, Math.round(adSize.height * density)));
    }
}
