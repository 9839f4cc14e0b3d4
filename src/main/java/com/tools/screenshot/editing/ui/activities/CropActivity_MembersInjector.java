package com.tools.screenshot.editing.ui.activities;

import com.facebook.ads.NativeAd;
import com.tools.screenshot.ads.presenters.AdPresenter;
import com.tools.screenshot.domainmodel.IDomainModel;
import com.tools.screenshot.helpers.DeleteHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CropActivity_MembersInjector implements MembersInjector<CropActivity> {
  private final Provider<DeleteHandler.Builder> deleteBuilderProvider;

  private final Provider<IDomainModel> domainModelProvider;

  private final Provider<AdPresenter> adPresenterProvider;

  private final Provider<Boolean> isPremiumUserProvider;

  private final Provider<NativeAd> nativeAdProvider;

  public CropActivity_MembersInjector(
      Provider<DeleteHandler.Builder> deleteBuilderProvider,
      Provider<IDomainModel> domainModelProvider,
      Provider<AdPresenter> adPresenterProvider,
      Provider<Boolean> isPremiumUserProvider,
      Provider<NativeAd> nativeAdProvider) {
    assert deleteBuilderProvider != null;
    this.deleteBuilderProvider = deleteBuilderProvider;
    assert domainModelProvider != null;
    this.domainModelProvider = domainModelProvider;
    assert adPresenterProvider != null;
    this.adPresenterProvider = adPresenterProvider;
    assert isPremiumUserProvider != null;
    this.isPremiumUserProvider = isPremiumUserProvider;
    assert nativeAdProvider != null;
    this.nativeAdProvider = nativeAdProvider;
  }

  public static MembersInjector<CropActivity> create(
      Provider<DeleteHandler.Builder> deleteBuilderProvider,
      Provider<IDomainModel> domainModelProvider,
      Provider<AdPresenter> adPresenterProvider,
      Provider<Boolean> isPremiumUserProvider,
      Provider<NativeAd> nativeAdProvider) {
    return new CropActivity_MembersInjector(
        deleteBuilderProvider,
        domainModelProvider,
        adPresenterProvider,
        isPremiumUserProvider,
        nativeAdProvider);
  }

  @Override
  public void injectMembers(CropActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.deleteBuilder = deleteBuilderProvider.get();
    instance.domainModel = domainModelProvider.get();
    instance.adPresenter = adPresenterProvider.get();
    instance.isPremiumUser = isPremiumUserProvider.get();
    instance.nativeAd = nativeAdProvider.get();
  }

  public static void injectDeleteBuilder(
      CropActivity instance, Provider<DeleteHandler.Builder> deleteBuilderProvider) {
    instance.deleteBuilder = deleteBuilderProvider.get();
  }

  public static void injectDomainModel(
      CropActivity instance, Provider<IDomainModel> domainModelProvider) {
    instance.domainModel = domainModelProvider.get();
  }

  public static void injectAdPresenter(
      CropActivity instance, Provider<AdPresenter> adPresenterProvider) {
    instance.adPresenter = adPresenterProvider.get();
  }

  public static void injectIsPremiumUser(
      CropActivity instance, Provider<Boolean> isPremiumUserProvider) {
    instance.isPremiumUser = isPremiumUserProvider.get();
  }

  public static void injectNativeAd(CropActivity instance, Provider<NativeAd> nativeAdProvider) {
    instance.nativeAd = nativeAdProvider.get();
  }
}
