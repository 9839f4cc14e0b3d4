/*
 * Fills a CanvasFragment's analytics and preferences fields, calling each provider's get() at the
 * moment of injection. A caller either builds one injector through create or the constructor and
 * passes fragments to injectMembers, or sets a single field with a static inject method and a
 * provider of its own.
 */
package com.tools.screenshot.editing.ui.fragments;

import android.content.SharedPreferences;
import com.tools.screenshot.analytics.Analytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CanvasFragment_MembersInjector implements MembersInjector<CanvasFragment> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public CanvasFragment_MembersInjector(
      Provider<Analytics> analyticsProvider,
      Provider<SharedPreferences> preferencesProvider) {
    // An assert runs only when the runtime enables assertions, so otherwise a null provider is
    // stored here and fails with a NullPointerException at its first get().
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<CanvasFragment> create(
      Provider<Analytics> analyticsProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new CanvasFragment_MembersInjector(
        analyticsProvider,
        preferencesProvider);
  }

  @Override
  public void injectMembers(CanvasFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both fields are assigned directly, so CanvasFragment must keep them non-private and visible
    // from this package.
    instance.analytics = analyticsProvider.get();
    instance.preferences = preferencesProvider.get();
  }

  public static void injectAnalytics(
      CanvasFragment instance, Provider<Analytics> analyticsProvider) {
    instance.analytics = analyticsProvider.get();
  }

  public static void injectPreferences(
      CanvasFragment instance, Provider<SharedPreferences> preferencesProvider) {
    instance.preferences = preferencesProvider.get();
  }
}
