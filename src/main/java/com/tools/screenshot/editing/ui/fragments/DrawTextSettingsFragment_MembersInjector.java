/*
 * Fills the six @Inject fields of DrawTextSettingsFragment, five text preferences and Analytics,
 * each from its own provider. injectMembers writes them all in one pass, and each static inject
 * method writes one field from a provider given by the caller. The injector holds only its
 * providers, so one instance can serve any number of fragments.
 */
package com.tools.screenshot.editing.ui.fragments;

import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.editing.preferences.TextBoldPreference;
import com.tools.screenshot.editing.preferences.TextColorPreference;
import com.tools.screenshot.editing.preferences.TextOpacityPreference;
import com.tools.screenshot.editing.preferences.TextPreference;
import com.tools.screenshot.editing.preferences.TextSizePreference;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Writes the fragment's package-visible fields directly, which ties it to the fragment's package.
 */
public final class DrawTextSettingsFragment_MembersInjector implements MembersInjector<DrawTextSettingsFragment> {
  private final Provider<TextColorPreference> textColorPreferenceProvider;

  private final Provider<TextOpacityPreference> textOpacityPreferenceProvider;

  private final Provider<TextPreference> textPreferenceProvider;

  private final Provider<TextSizePreference> textSizePreferenceProvider;

  private final Provider<TextBoldPreference> textBoldPreferenceProvider;

  private final Provider<Analytics> analyticsProvider;

  public DrawTextSettingsFragment_MembersInjector(
      Provider<TextColorPreference> textColorPreferenceProvider,
      Provider<TextOpacityPreference> textOpacityPreferenceProvider,
      Provider<TextPreference> textPreferenceProvider,
      Provider<TextSizePreference> textSizePreferenceProvider,
      Provider<TextBoldPreference> textBoldPreferenceProvider,
      Provider<Analytics> analyticsProvider) {
    // The asserts guard the constructor only when assertions are enabled; otherwise a null
    // provider is stored and throws at its first get().
    assert textColorPreferenceProvider != null;
    this.textColorPreferenceProvider = textColorPreferenceProvider;
    assert textOpacityPreferenceProvider != null;
    this.textOpacityPreferenceProvider = textOpacityPreferenceProvider;
    assert textPreferenceProvider != null;
    this.textPreferenceProvider = textPreferenceProvider;
    assert textSizePreferenceProvider != null;
    this.textSizePreferenceProvider = textSizePreferenceProvider;
    assert textBoldPreferenceProvider != null;
    this.textBoldPreferenceProvider = textBoldPreferenceProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Same as calling the constructor; nothing is cached between calls.
   */
  public static MembersInjector<DrawTextSettingsFragment> create(
      Provider<TextColorPreference> textColorPreferenceProvider,
      Provider<TextOpacityPreference> textOpacityPreferenceProvider,
      Provider<TextPreference> textPreferenceProvider,
      Provider<TextSizePreference> textSizePreferenceProvider,
      Provider<TextBoldPreference> textBoldPreferenceProvider,
      Provider<Analytics> analyticsProvider) {
    return new DrawTextSettingsFragment_MembersInjector(
        textColorPreferenceProvider,
        textOpacityPreferenceProvider,
        textPreferenceProvider,
        textSizePreferenceProvider,
        textBoldPreferenceProvider,
        analyticsProvider);
  }

  @Override
  public void injectMembers(DrawTextSettingsFragment instance) {
    // The null check comes before any get(), so a null fragment costs no provider work and gets a
    // NullPointerException with a message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Providers are called in declaration order; if one throws, the fields already written keep
    // their new values and the rest keep their old ones.
    instance.textColorPreference = textColorPreferenceProvider.get();
    instance.textOpacityPreference = textOpacityPreferenceProvider.get();
    instance.textPreference = textPreferenceProvider.get();
    instance.textSizePreference = textSizePreferenceProvider.get();
    instance.textBoldPreference = textBoldPreferenceProvider.get();
    instance.analytics = analyticsProvider.get();
  }

  /**
   * The static setters skip the null check: Java evaluates provider.get() before it finds instance
   * null, then throws a NullPointerException on the field write.
   */
  public static void injectTextColorPreference(
      DrawTextSettingsFragment instance, Provider<TextColorPreference> textColorPreferenceProvider) {
    instance.textColorPreference = textColorPreferenceProvider.get();
  }

  public static void injectTextOpacityPreference(
      DrawTextSettingsFragment instance, Provider<TextOpacityPreference> textOpacityPreferenceProvider) {
    instance.textOpacityPreference = textOpacityPreferenceProvider.get();
  }

  public static void injectTextPreference(
      DrawTextSettingsFragment instance, Provider<TextPreference> textPreferenceProvider) {
    instance.textPreference = textPreferenceProvider.get();
  }

  public static void injectTextSizePreference(
      DrawTextSettingsFragment instance, Provider<TextSizePreference> textSizePreferenceProvider) {
    instance.textSizePreference = textSizePreferenceProvider.get();
  }

  public static void injectTextBoldPreference(
      DrawTextSettingsFragment instance, Provider<TextBoldPreference> textBoldPreferenceProvider) {
    instance.textBoldPreference = textBoldPreferenceProvider.get();
  }

  /**
   * Like every static setter here, this calls get() each time, so calling it twice may assign a
   * different Analytics object, depending on the provider's binding.
   */
  public static void injectAnalytics(
      DrawTextSettingsFragment instance, Provider<Analytics> analyticsProvider) {
    instance.analytics = analyticsProvider.get();
  }
}
