package com.tools.screenshot.browser;

import ab.preferences.StringPreference;

import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.helpers.SaveBitmapHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrowserPresenter_MembersInjector implements MembersInjector<BrowserPresenter> {
  private final Provider<StringPreference> urlPreferenceProvider;

  private final Provider<SaveBitmapHandler.Builder> bitmapSaveBuilderProvider;

  private final Provider<Analytics> analyticsProvider;

  public BrowserPresenter_MembersInjector(
      Provider<StringPreference> urlPreferenceProvider,
      Provider<SaveBitmapHandler.Builder> bitmapSaveBuilderProvider,
      Provider<Analytics> analyticsProvider) {
    assert urlPreferenceProvider != null;
    this.urlPreferenceProvider = urlPreferenceProvider;
    assert bitmapSaveBuilderProvider != null;
    this.bitmapSaveBuilderProvider = bitmapSaveBuilderProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<BrowserPresenter> create(
      Provider<StringPreference> urlPreferenceProvider,
      Provider<SaveBitmapHandler.Builder> bitmapSaveBuilderProvider,
      Provider<Analytics> analyticsProvider) {
    return new BrowserPresenter_MembersInjector(
        urlPreferenceProvider, bitmapSaveBuilderProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(BrowserPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.urlPreference = urlPreferenceProvider.get();
    instance.bitmapSaveBuilder = bitmapSaveBuilderProvider.get();
    instance.analytics = analyticsProvider.get();
  }
}
