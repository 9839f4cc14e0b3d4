/*
 * Holds three providers and copies their values into an ImagesFragment's analytics, premium flag
 * and output folder when injectMembers is called. ImagesFragment.onCreate triggers it through the
 * component before the fragment's presenter is created.
 */
package com.tools.screenshot.viewer.ui.fragments;

import com.tools.screenshot.analytics.Analytics;
import java.io.File;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills ImagesFragment's injected fields. The output folder is read anew on each injection.
 */
public final class ImagesFragment_MembersInjector implements MembersInjector<ImagesFragment> {
  private final Provider<Analytics> analyticsProvider;
  private final Provider<Boolean> isPremiumUserProvider;
  private final Provider<File> outputDirProvider;

  public ImagesFragment_MembersInjector(
      Provider<Analytics> analyticsProvider,
      Provider<Boolean> isPremiumUserProvider,
      Provider<File> outputDirProvider) {
    // These asserts are checked only when assertions are enabled; otherwise a null provider
    // surfaces at injection.
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert isPremiumUserProvider != null;
    this.isPremiumUserProvider = isPremiumUserProvider;
    assert outputDirProvider != null;
    this.outputDirProvider = outputDirProvider;
  }

  public static MembersInjector<ImagesFragment> create(
      Provider<Analytics> analyticsProvider,
      Provider<Boolean> isPremiumUserProvider,
      Provider<File> outputDirProvider) {
    return new ImagesFragment_MembersInjector(
        analyticsProvider,
        isPremiumUserProvider,
        outputDirProvider);
  }

  @Override
  public void injectMembers(ImagesFragment instance) {
    // The null check happens before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.analytics = analyticsProvider.get();
    // The fragment's field is a primitive boolean, so the Boolean from the provider is unboxed
    // here, and a null value would throw a NullPointerException.
    instance.isPremiumUser = isPremiumUserProvider.get();
    instance.outputDir = outputDirProvider.get();
  }
}
