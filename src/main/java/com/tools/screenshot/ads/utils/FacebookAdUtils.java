/*
 * Helpers for Facebook native ads. loadAd adds a test device before it starts a load. render fills
 * a layout with the ad's media, icons and texts, then registers the layout with the SDK.
 */
package com.tools.screenshot.ads.utils;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.AdSettings;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.tools.screenshot.R;
import com.tools.screenshot.utils.StringUtils;

public final class FacebookAdUtils {

    public static void loadAd(@NonNull NativeAd nativeAd) {
        // The test device is added on every call, before the request starts.
        AdSettings.addTestDevice("abe0d3d4402db387698a4a7596291143");
        nativeAd.loadAd();
    }

    public static void render(@NonNull NativeAd nativeAd,
                              @NonNull View adView) {

        // The media view is the only optional child; every other view below is used without a null
        // check, so the layout must contain it.
        MediaView mediaView = (MediaView) adView.findViewById(R.id.media_view);
        if (mediaView != null) {
            mediaView.setNativeAd(nativeAd);
        }

        ImageView nativeAdIcon = (ImageView) adView.findViewById(R.id.native_ad_icon);
        NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), nativeAdIcon);

        ImageView nativeAdChoicesIcon = (ImageView) adView.findViewById(R.id.native_ad_choices_icon);
        NativeAd.downloadAndDisplayImage(nativeAd.getAdChoicesIcon(), nativeAdChoicesIcon);

        TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
        String adTitle = nativeAd.getAdTitle();
        nativeAdTitle.setText(adTitle);

        TextView nativeAdSubtitle = (TextView) adView.findViewById(R.id.native_ad_subtitle);
        String adSubtitle = nativeAd.getAdSubtitle();
        // An empty subtitle or social context is replaced by the title. For example, an ad with
        // title "Foo" and an empty subtitle shows "Foo" in both fields.
        nativeAdSubtitle.setText(StringUtils.isEmpty(adSubtitle) ? adTitle : adSubtitle);

        TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
        String adSocialContext = nativeAd.getAdSocialContext();
        nativeAdSocialContext.setText(StringUtils.isEmpty(adSocialContext) ? adTitle : adSocialContext);

        TextView nativeAdCallToAction = (TextView) adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

        // This comes after all the views are filled, so the SDK tracks clicks and impressions on
        // the complete adView.
        nativeAd.registerViewForInteraction(adView);
    }

    private FacebookAdUtils() {
    }
}
