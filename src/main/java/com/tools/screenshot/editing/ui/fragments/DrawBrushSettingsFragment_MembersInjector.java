/*
 * Fills the six @Inject fields of DrawBrushSettingsFragment, five brush preferences and Analytics,
 * from one provider each. injectMembers sets all six in a fixed order, while each static inject
 * method sets one field from a provider passed in and holds no state. Each field is written with a
 * fresh get(), so whether two fragments share an instance depends on the binding behind the
 * provider.
 */
package com.tools.screenshot.editing.ui.fragments;

import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.editing.preferences.BrushBlurPreference;
import com.tools.screenshot.editing.preferences.BrushColorPreference;
import com.tools.screenshot.editing.preferences.BrushDrawerPreference;
import com.tools.screenshot.editing.preferences.BrushOpacityPreference;
import com.tools.screenshot.editing.preferences.BrushSizePreference;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * It can assign the fragment's fields directly only because they are package-visible and it shares
 * their package; making them private would stop it from compiling.
 */
public final class DrawBrushSettingsFragment_MembersInjector implements MembersInjector<DrawBrushSettingsFragment> {
  private final Provider<BrushBlurPreference> brushBlurPreferenceProvider;

  private final Provider<BrushSizePreference> brushSizePreferenceProvider;

  private final Provider<BrushOpacityPreference> brushOpacityPreferenceProvider;

  private final Provider<BrushDrawerPreference> brushDrawerPreferenceProvider;

  private final Provider<BrushColorPreference> brushColorPreferenceProvider;

  private final Provider<Analytics> analyticsProvider;

  public DrawBrushSettingsFragment_MembersInjector(
      Provider<BrushBlurPreference> brushBlurPreferenceProvider,
      Provider<BrushSizePreference> brushSizePreferenceProvider,
      Provider<BrushOpacityPreference> brushOpacityPreferenceProvider,
      Provider<BrushDrawerPreference> brushDrawerPreferenceProvider,
      Provider<BrushColorPreference> brushColorPreferenceProvider,
      Provider<Analytics> analyticsProvider) {
    // Each assert checks one provider but runs only when assertions are enabled; without them a
    // null provider is kept and fails at its first get() instead.
    assert brushBlurPreferenceProvider != null;
    this.brushBlurPreferenceProvider = brushBlurPreferenceProvider;
    assert brushSizePreferenceProvider != null;
    this.brushSizePreferenceProvider = brushSizePreferenceProvider;
    assert brushOpacityPreferenceProvider != null;
    this.brushOpacityPreferenceProvider = brushOpacityPreferenceProvider;
    assert brushDrawerPreferenceProvider != null;
    this.brushDrawerPreferenceProvider = brushDrawerPreferenceProvider;
    assert brushColorPreferenceProvider != null;
    this.brushColorPreferenceProvider = brushColorPreferenceProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Returns a plain new injector and keeps no cache, so each call yields a separate object over
   * the same providers.
   */
  public static MembersInjector<DrawBrushSettingsFragment> create(
      Provider<BrushBlurPreference> brushBlurPreferenceProvider,
      Provider<BrushSizePreference> brushSizePreferenceProvider,
      Provider<BrushOpacityPreference> brushOpacityPreferenceProvider,
      Provider<BrushDrawerPreference> brushDrawerPreferenceProvider,
      Provider<BrushColorPreference> brushColorPreferenceProvider,
      Provider<Analytics> analyticsProvider) {
    return new DrawBrushSettingsFragment_MembersInjector(
        brushBlurPreferenceProvider,
        brushSizePreferenceProvider,
        brushOpacityPreferenceProvider,
        brushDrawerPreferenceProvider,
        brushColorPreferenceProvider,
        analyticsProvider);
  }

  @Override
  public void injectMembers(DrawBrushSettingsFragment instance) {
    // A null fragment is rejected before any provider is called, so no get() runs for nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignments follow the order the providers are declared in; if a get() throws, the fields
    // before it stay set and the rest keep their old values.
    instance.brushBlurPreference = brushBlurPreferenceProvider.get();
    instance.brushSizePreference = brushSizePreferenceProvider.get();
    instance.brushOpacityPreference = brushOpacityPreferenceProvider.get();
    instance.brushDrawerPreference = brushDrawerPreferenceProvider.get();
    instance.brushColorPreference = brushColorPreferenceProvider.get();
    instance.analytics = analyticsProvider.get();
  }

  /**
   * Unlike injectMembers, the static setters do no null check: Java runs the provider's get()
   * first and only then throws a NullPointerException on the write to a null instance.
   */
  public static void injectBrushBlurPreference(
      DrawBrushSettingsFragment instance, Provider<BrushBlurPreference> brushBlurPreferenceProvider) {
    instance.brushBlurPreference = brushBlurPreferenceProvider.get();
  }

  public static void injectBrushSizePreference(
      DrawBrushSettingsFragment instance, Provider<BrushSizePreference> brushSizePreferenceProvider) {
    instance.brushSizePreference = brushSizePreferenceProvider.get();
  }

  public static void injectBrushOpacityPreference(
      DrawBrushSettingsFragment instance, Provider<BrushOpacityPreference> brushOpacityPreferenceProvider) {
    instance.brushOpacityPreference = brushOpacityPreferenceProvider.get();
  }

  public static void injectBrushDrawerPreference(
      DrawBrushSettingsFragment instance, Provider<BrushDrawerPreference> brushDrawerPreferenceProvider) {
    instance.brushDrawerPreference = brushDrawerPreferenceProvider.get();
  }

  public static void injectBrushColorPreference(
      DrawBrushSettingsFragment instance, Provider<BrushColorPreference> brushColorPreferenceProvider) {
    instance.brushColorPreference = brushColorPreferenceProvider.get();
  }

  public static void injectAnalytics(
      DrawBrushSettingsFragment instance, Provider<Analytics> analyticsProvider) {
    instance.analytics = analyticsProvider.get();
  }
}
