/*
 * Fills the six injected fields of ImageSavedDialogActivityPresenter from six providers.
 * injectMembers sets them all in one pass. Each static inject method sets just one field from its
 * provider. The presenter's init reaches this through HelperComponent.inject, so the fields are
 * set before any other presenter method runs.
 */
package com.tools.screenshot.helpers.ui.activities;

import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.InterstitialAd;
import com.tools.screenshot.ads.presenters.AdPresenter;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.helpers.DeleteHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageSavedDialogActivityPresenter_MembersInjector
    implements MembersInjector<ImageSavedDialogActivityPresenter> {
  /**
   * One provider per injected field, held for the injector's lifetime and asked again on every
   * injection.
   */
  private final Provider<Analytics> analyticsProvider;

  private final Provider<Boolean> isPremiumUserProvider;

  private final Provider<DeleteHandler.Builder> deleteBuilderProvider;

  private final Provider<NativeAd> nativeAdProvider;

  private final Provider<InterstitialAd> interstitialAdProvider;

  private final Provider<AdPresenter> adPresenterProvider;

  public ImageSavedDialogActivityPresenter_MembersInjector(
      Provider<Analytics> analyticsProvider,
      Provider<Boolean> isPremiumUserProvider,
      Provider<DeleteHandler.Builder> deleteBuilderProvider,
      Provider<NativeAd> nativeAdProvider,
      Provider<InterstitialAd> interstitialAdProvider,
      Provider<AdPresenter> adPresenterProvider) {
    // Asserts only run when assertions are enabled. Otherwise a null provider shows up only when
    // injectMembers calls it.
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert isPremiumUserProvider != null;
    this.isPremiumUserProvider = isPremiumUserProvider;
    assert deleteBuilderProvider != null;
    this.deleteBuilderProvider = deleteBuilderProvider;
    assert nativeAdProvider != null;
    this.nativeAdProvider = nativeAdProvider;
    assert interstitialAdProvider != null;
    this.interstitialAdProvider = interstitialAdProvider;
    assert adPresenterProvider != null;
    this.adPresenterProvider = adPresenterProvider;
  }

  /**
   * Same as calling the constructor; the arguments keep the field order.
   */
  public static MembersInjector<ImageSavedDialogActivityPresenter> create(
      Provider<Analytics> analyticsProvider,
      Provider<Boolean> isPremiumUserProvider,
      Provider<DeleteHandler.Builder> deleteBuilderProvider,
      Provider<NativeAd> nativeAdProvider,
      Provider<InterstitialAd> interstitialAdProvider,
      Provider<AdPresenter> adPresenterProvider) {
    return new ImageSavedDialogActivityPresenter_MembersInjector(
        analyticsProvider,
        isPremiumUserProvider,
        deleteBuilderProvider,
        nativeAdProvider,
        interstitialAdProvider,
        adPresenterProvider);
  }

  @Override
  public void injectMembers(ImageSavedDialogActivityPresenter instance) {
    // Rejects a null presenter before any provider is asked, so no provider is touched for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.analytics = analyticsProvider.get();
    // The Boolean is unboxed into a primitive field, so a null from this provider would throw
    // here.
    instance.isPremiumUser = isPremiumUserProvider.get();
    instance.deleteBuilder = deleteBuilderProvider.get();
    // These two providers may yield null, which matches the @Nullable fields in the presenter.
    instance.nativeAd = nativeAdProvider.get();
    instance.interstitialAd = interstitialAdProvider.get();
    instance.adPresenter = adPresenterProvider.get();
  }

  /**
   * Each static method sets one field, asking its provider once, and leaves the other fields as
   * they are.
   */
  public static void injectAnalytics(
      ImageSavedDialogActivityPresenter instance, Provider<Analytics> analyticsProvider) {
    instance.analytics = analyticsProvider.get();
  }

  public static void injectIsPremiumUser(
      ImageSavedDialogActivityPresenter instance, Provider<Boolean> isPremiumUserProvider) {
    instance.isPremiumUser = isPremiumUserProvider.get();
  }

  public static void injectDeleteBuilder(
      ImageSavedDialogActivityPresenter instance,
      Provider<DeleteHandler.Builder> deleteBuilderProvider) {
    instance.deleteBuilder = deleteBuilderProvider.get();
  }

  public static void injectNativeAd(
      ImageSavedDialogActivityPresenter instance, Provider<NativeAd> nativeAdProvider) {
    instance.nativeAd = nativeAdProvider.get();
  }

  public static void injectInterstitialAd(
      ImageSavedDialogActivityPresenter instance, Provider<InterstitialAd> interstitialAdProvider) {
    instance.interstitialAd = interstitialAdProvider.get();
  }

  public static void injectAdPresenter(
      ImageSavedDialogActivityPresenter instance, Provider<AdPresenter> adPresenterProvider) {
    instance.adPresenter = adPresenterProvider.get();
  }
}
