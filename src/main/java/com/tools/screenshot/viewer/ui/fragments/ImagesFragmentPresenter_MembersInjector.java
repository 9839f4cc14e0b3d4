/*
 * Holds five providers and copies one value from each into an ImagesFragmentPresenter, in field
 * order, when injectMembers is called. This is the call ImagesFragmentPresenter.init relies on
 * through the component, and until it runs the presenter's fields are null.
 */
package com.tools.screenshot.viewer.ui.fragments;

import com.google.android.gms.ads.AdView;
import com.tools.screenshot.ads.presenters.AdPresenter;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.domainmodel.IDomainModel;
import com.tools.screenshot.helpers.DeleteHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills ImagesFragmentPresenter's injected fields, one provider get() per field and injection.
 */
public final class ImagesFragmentPresenter_MembersInjector implements MembersInjector<ImagesFragmentPresenter> {
  /**
   * Set once in the constructor; no other state is kept, so one injector serves any number of
   * presenters.
   */
  private final Provider<IDomainModel> domainModelProvider;
  private final Provider<DeleteHandler.Builder> deleteHandlerBuilderProvider;
  private final Provider<AdView> adViewProvider;
  private final Provider<Analytics> analyticsProvider;
  private final Provider<AdPresenter> adPresenterProvider;

  public ImagesFragmentPresenter_MembersInjector(
      Provider<IDomainModel> domainModelProvider,
      Provider<DeleteHandler.Builder> deleteHandlerBuilderProvider,
      Provider<AdView> adViewProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AdPresenter> adPresenterProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider fails later,
    // at the first injection.
    assert domainModelProvider != null;
    this.domainModelProvider = domainModelProvider;
    assert deleteHandlerBuilderProvider != null;
    this.deleteHandlerBuilderProvider = deleteHandlerBuilderProvider;
    assert adViewProvider != null;
    this.adViewProvider = adViewProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert adPresenterProvider != null;
    this.adPresenterProvider = adPresenterProvider;
  }

  /**
   * All five parameter types differ, so swapped arguments fail to compile.
   */
  public static MembersInjector<ImagesFragmentPresenter> create(
      Provider<IDomainModel> domainModelProvider,
      Provider<DeleteHandler.Builder> deleteHandlerBuilderProvider,
      Provider<AdView> adViewProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AdPresenter> adPresenterProvider) {
    return new ImagesFragmentPresenter_MembersInjector(
        domainModelProvider,
        deleteHandlerBuilderProvider,
        adViewProvider,
        analyticsProvider,
        adPresenterProvider);
  }

  @Override
  public void injectMembers(ImagesFragmentPresenter instance) {
    // Rejects a null instance before asking any provider for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.domainModel = domainModelProvider.get();
    instance.deleteHandlerBuilder = deleteHandlerBuilderProvider.get();
    // The presenter marks adView @Nullable, so whatever this provider returns, including null, is
    // stored as is.
    instance.adView = adViewProvider.get();
    instance.analytics = analyticsProvider.get();
    instance.adPresenter = adPresenterProvider.get();
  }
}
