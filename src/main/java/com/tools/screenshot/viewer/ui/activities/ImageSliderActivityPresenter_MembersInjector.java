/*
 * Holds the ten providers for ImageSliderActivityPresenter's injected fields and copies one value
 * from each into a presenter when injectMembers is called. The constructor and create only store
 * the providers, and nothing is fetched from them until injection. Each injection then calls every
 * provider's get() once, in field order. Whether two presenters end up sharing an object therefore
 * depends on how each provider scopes its values, not on this class.
 */
package com.tools.screenshot.viewer.ui.activities;

import android.graphics.Bitmap;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.tools.screenshot.ads.presenters.AdPresenter;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.domainmodel.IDomainModel;
import com.tools.screenshot.helpers.DeleteHandler;
import com.tools.screenshot.helpers.SettingsApplier;
import com.tools.screenshot.settings.ImageGenerator;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills ImageSliderActivityPresenter's injected fields, one provider get() per field and injection.
 */
public final class ImageSliderActivityPresenter_MembersInjector implements MembersInjector<ImageSliderActivityPresenter> {
  /**
   * The fields are final and set once in the constructor, and the injector keeps no other state,
   * so one instance can inject any number of presenters.
   */
  private final Provider<IDomainModel> domainModelProvider;
  private final Provider<Boolean> isPremiumUserProvider;
  private final Provider<DeleteHandler.Builder> deleteHandlerBuilderProvider;
  private final Provider<ImageGenerator> imageGeneratorProvider;
  private final Provider<Bitmap.CompressFormat> compressFormatProvider;
  private final Provider<Analytics> analyticsProvider;
  private final Provider<SettingsApplier> settingsApplierProvider;
  private final Provider<AdPresenter> adPresenterProvider;
  private final Provider<AdView> adViewProvider;
  private final Provider<InterstitialAd> interstitialAdProvider;

  /**
   * Each assert is checked only when assertions are enabled. Otherwise a null provider is stored
   * as is and fails with a NullPointerException at the first injectMembers call.
   */
  public ImageSliderActivityPresenter_MembersInjector(
      Provider<IDomainModel> domainModelProvider,
      Provider<Boolean> isPremiumUserProvider,
      Provider<DeleteHandler.Builder> deleteHandlerBuilderProvider,
      Provider<ImageGenerator> imageGeneratorProvider,
      Provider<Bitmap.CompressFormat> compressFormatProvider,
      Provider<Analytics> analyticsProvider,
      Provider<SettingsApplier> settingsApplierProvider,
      Provider<AdPresenter> adPresenterProvider,
      Provider<AdView> adViewProvider,
      Provider<InterstitialAd> interstitialAdProvider) {
    assert domainModelProvider != null;
    this.domainModelProvider = domainModelProvider;
    assert isPremiumUserProvider != null;
    this.isPremiumUserProvider = isPremiumUserProvider;
    assert deleteHandlerBuilderProvider != null;
    this.deleteHandlerBuilderProvider = deleteHandlerBuilderProvider;
    assert imageGeneratorProvider != null;
    this.imageGeneratorProvider = imageGeneratorProvider;
    assert compressFormatProvider != null;
    this.compressFormatProvider = compressFormatProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert settingsApplierProvider != null;
    this.settingsApplierProvider = settingsApplierProvider;
    assert adPresenterProvider != null;
    this.adPresenterProvider = adPresenterProvider;
    assert adViewProvider != null;
    this.adViewProvider = adViewProvider;
    assert interstitialAdProvider != null;
    this.interstitialAdProvider = interstitialAdProvider;
  }

  /**
   * Forwards to the constructor in the same order. Every parameter has a distinct Provider type,
   * so swapping two arguments fails to compile instead of injecting the wrong field.
   */
  public static MembersInjector<ImageSliderActivityPresenter> create(
      Provider<IDomainModel> domainModelProvider,
      Provider<Boolean> isPremiumUserProvider,
      Provider<DeleteHandler.Builder> deleteHandlerBuilderProvider,
      Provider<ImageGenerator> imageGeneratorProvider,
      Provider<Bitmap.CompressFormat> compressFormatProvider,
      Provider<Analytics> analyticsProvider,
      Provider<SettingsApplier> settingsApplierProvider,
      Provider<AdPresenter> adPresenterProvider,
      Provider<AdView> adViewProvider,
      Provider<InterstitialAd> interstitialAdProvider) {
    return new ImageSliderActivityPresenter_MembersInjector(
        domainModelProvider,
        isPremiumUserProvider,
        deleteHandlerBuilderProvider,
        imageGeneratorProvider,
        compressFormatProvider,
        analyticsProvider,
        settingsApplierProvider,
        adPresenterProvider,
        adViewProvider,
        interstitialAdProvider);
  }

  @Override
  public void injectMembers(ImageSliderActivityPresenter instance) {
    // The null check runs before any provider is asked for a value, so a null instance costs no
    // provider work.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are assigned directly, so they must stay visible to this package. If one get()
    // throws, the fields set before it keep their new values and the later ones are left
    // unchanged.
    instance.domainModel = domainModelProvider.get();
    instance.isPremiumUser = isPremiumUserProvider.get();
    instance.deleteHandlerBuilder = deleteHandlerBuilderProvider.get();
    instance.imageGenerator = imageGeneratorProvider.get();
    instance.compressFormat = compressFormatProvider.get();
    instance.analytics = analyticsProvider.get();
    instance.settingsApplier = settingsApplierProvider.get();
    instance.adPresenter = adPresenterProvider.get();
    instance.adView = adViewProvider.get();
    instance.interstitialAd = interstitialAdProvider.get();
  }
}
