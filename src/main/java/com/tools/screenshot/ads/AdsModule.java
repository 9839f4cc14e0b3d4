/*
 * Supplies ad objects for dependency injection: each provider builds one Facebook NativeAd, AdMob
 * AdView, NativeExpressAdView or InterstitialAd for a screen. Each provider is keyed by a
 * qualifier annotation or a @Named string and returns null when the injected @IsPremiumUser flag
 * is true. Each constant is both a @Named key and the id handed to the SDK; the three
 * annotation-qualified native ads pass inline ids instead. Native ads take the activity itself,
 * the other ad types its application context. adPresenter wraps the optional presenter view.
 */
package com.tools.screenshot.ads;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.tools.screenshot.ads.annotations.HomeDrawer;
import com.tools.screenshot.ads.annotations.Settings;
import com.tools.screenshot.ads.annotations.Triggers;
import com.tools.screenshot.ads.presenters.AdPresenter;
import com.tools.screenshot.ads.presenters.AdPresenterView;
import com.tools.screenshot.billing.IsPremiumUser;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@Module public class AdsModule {

  public static final String PLACEMENT_ID_WIDGET_ACTIVITY = "YOUR_FB_PLACEMENT_ID_WIDGET_ACTIVITY";

  public static final String PLACEMENT_ID_CROP_IMAGE_SAVED =
      "YOUR_FB_PLACEMENT_ID_CROP_IMAGE_SAVED";

  public static final String AD_UNIT_ID_INTERSTITIAL_EDIT_WITH_OTHERS =
      "YOUR_ADMOB_AD_UNIT_ID_INTERSTITIAL_EDIT_WITH_OTHERS";
  public static final String AD_UNIT_ID_INTERSTITIAL_IMAGE_SAVED =
      "YOUR_ADMOB_AD_UNIT_ID_INTERSTITIAL_IMAGE_SAVED";
  public static final String AD_UNIT_ID_IMAGE_SLIDER = "YOUR_ADMOB_AD_UNIT_ID_IMAGE_SLIDER";
  public static final String AD_UNIT_ID_IMAGES = "YOUR_ADMOB_AD_UNIT_ID_IMAGES";

  public static final String AD_UNIT_ID_EXPRESS_TRIGGERS = "YOUR_ADMOB_AD_UNIT_ID_EXPRESS_TRIGGERS";
  public static final String AD_UNIT_ID_EXPRESS_SETTINGS = "YOUR_ADMOB_AD_UNIT_ID_EXPRESS_SETTINGS";

  /**
   * Set only by the two constructors that take it; every provider that builds an ad needs it to be
   * non-null.
   */
  private Activity activity;

  /**
   * May be null; passed unchanged to AdPresenter.
   */
  private AdPresenterView presenterView;

  /**
   * Leaves activity and presenterView null.
   */
  public AdsModule() {
  }

  public AdsModule(@NonNull Activity activity) {
    this(activity, null);
  }

  public AdsModule(@NonNull Activity activity, @Nullable AdPresenterView presenterView) {
    this.activity = activity;

    this.presenterView = presenterView;
  }

  /**
   * Returns null for premium users, otherwise a new NativeAd on each call.
   */
  @Provides @Triggers @Nullable NativeAd triggersNativeAd(@IsPremiumUser boolean isPremiumUser) {
    NativeAd ad = null;

    if (!isPremiumUser) {
      ad = new NativeAd(activity, "YOUR_FB_PLACEMENT_ID_TRIGGERS");
    }

    return ad;
  }

  /**
   * Creates a full-width, 100 dp high express view first, then returns null in its place for
   * premium users.
   */
  @Provides @Named(AD_UNIT_ID_EXPRESS_TRIGGERS) @Nullable
  NativeExpressAdView triggersExpressAd(@IsPremiumUser boolean isPremiumUser) {
    NativeExpressAdView ad = null;

    ad = createExpressAdView(AD_UNIT_ID_EXPRESS_TRIGGERS, new AdSize(AdSize.FULL_WIDTH, 100));

    if (isPremiumUser) ad = null;

    return ad;
  }

  /**
   * A new smart-banner view for non-premium users, null for premium ones.
   */
  @Provides @Named(AD_UNIT_ID_IMAGE_SLIDER) @Nullable
  AdView imageSliderAdView(@IsPremiumUser boolean isPremiumUser) {
    AdView adView = null;

    if (!isPremiumUser) {
      adView = createAdView(AD_UNIT_ID_IMAGE_SLIDER);
    }

    return adView;
  }

  @Provides @Named(AD_UNIT_ID_IMAGES) @Nullable
  AdView imagesAdView(@IsPremiumUser boolean isPremiumUser) {
    AdView adView = null;

    if (!isPremiumUser) {
      adView = createAdView(AD_UNIT_ID_IMAGES);
    }

    return adView;
  }

  @Provides @HomeDrawer @Nullable
  NativeAd homeDrawerNativeAd(@IsPremiumUser boolean isPremiumUser) {
    NativeAd ad = null;

    if (!isPremiumUser) {
      ad = new NativeAd(activity, "YOUR_FB_PLACEMENT_ID_HOME_DRAWER");
    }

    return ad;
  }

  @Provides @Named(PLACEMENT_ID_CROP_IMAGE_SAVED) @Nullable
  NativeAd cropImageSavedNativeAd(@IsPremiumUser boolean isPremiumUser) {
    NativeAd ad = null;

    if (!isPremiumUser) {
      ad = new NativeAd(activity, PLACEMENT_ID_CROP_IMAGE_SAVED);
    }

    return ad;
  }

  @Provides @Named(PLACEMENT_ID_WIDGET_ACTIVITY) @Nullable
  NativeAd widgetActivityNativeAd(@IsPremiumUser boolean isPremiumUser) {
    NativeAd ad = null;

    if (!isPremiumUser) {
      ad = new NativeAd(activity, PLACEMENT_ID_WIDGET_ACTIVITY);
    }

    return ad;
  }

  @Provides @Settings @Nullable NativeAd settingsNativeAd(@IsPremiumUser boolean isPremiumUser) {
    NativeAd ad = null;

    if (!isPremiumUser) {
      ad = new NativeAd(activity, "YOUR_FB_PLACEMENT_ID_SETTINGS");
    }

    return ad;
  }

  @Provides @Singleton AdPresenter adPresenter() {
    return new AdPresenter(presenterView);
  }

  /**
   * Same build-then-null pattern and size as triggersExpressAd.
   */
  @Provides @Named(AD_UNIT_ID_EXPRESS_SETTINGS) @Nullable
  NativeExpressAdView settingsExpressAd(@IsPremiumUser boolean isPremiumUser) {
    NativeExpressAdView ad = null;

    ad = createExpressAdView(AD_UNIT_ID_EXPRESS_SETTINGS, new AdSize(AdSize.FULL_WIDTH, 100));

    if (isPremiumUser) ad = null;

    return ad;
  }

  @Provides @Named(AD_UNIT_ID_INTERSTITIAL_EDIT_WITH_OTHERS) @Nullable
  InterstitialAd editWithOthersInterstitialAd(@IsPremiumUser boolean isPremiumUser) {
    InterstitialAd ad = null;

    // The null check below covers the premium case, where no ad was made and no unit id is set.
    if (!isPremiumUser) ad = new InterstitialAd(activity.getApplicationContext());

    if (ad != null) {
      ad.setAdUnitId(AD_UNIT_ID_INTERSTITIAL_EDIT_WITH_OTHERS);
    }

    return ad;
  }

  @Provides @Named(AD_UNIT_ID_INTERSTITIAL_IMAGE_SAVED) @Nullable
  InterstitialAd imageSavedInterstitialAd(@IsPremiumUser boolean isPremiumUser) {
    InterstitialAd ad = null;

    // Same pattern as editWithOthersInterstitialAd, with the image-saved unit id.
    if (!isPremiumUser) ad = new InterstitialAd(activity.getApplicationContext());

    if (ad != null) {
      ad.setAdUnitId(AD_UNIT_ID_INTERSTITIAL_IMAGE_SAVED);
    }

    return ad;
  }

  /**
   * Shared banner builder: application context, the given unit id and SMART_BANNER size.
   */
  private AdView createAdView(String unitId) {
    AdView adView = new AdView(activity.getApplicationContext());

    adView.setAdUnitId(unitId);

    adView.setAdSize(AdSize.SMART_BANNER);

    return adView;
  }

  /**
   * Same as createAdView, but the caller picks the size.
   */
  private NativeExpressAdView createExpressAdView(String unitId, AdSize size) {
    NativeExpressAdView adView = new NativeExpressAdView(activity.getApplicationContext());

    adView.setAdUnitId(unitId);

    adView.setAdSize(size);

    return adView;
  }
}
