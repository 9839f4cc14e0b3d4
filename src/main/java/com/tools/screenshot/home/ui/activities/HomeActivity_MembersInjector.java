package com.tools.screenshot.home.ui.activities;

import ab.plusone.PlusOneManager;

import com.facebook.ads.NativeAd;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.application.NightModePreference;
import com.tools.screenshot.helpers.ui.dialogs.RateDialog;
import com.tools.screenshot.helpers.ui.dialogs.TranslateDialog;
import com.tools.screenshot.screenshot.manager.ScreenshotManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Hands HomeActivity its nine dependencies: the constructor and create() take the providers in one
 * fixed order, and injectMembers calls get() on each of them and writes the results straight into
 * the activity's fields, which therefore cannot be private. Whether a field receives a shared or a
 * new object depends on the provider passed in.
 */
public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  /**
   * Both flags share the type Provider<Boolean>, so only the argument position tells them apart;
   * swapping the first two arguments of the constructor or create() still compiles and crosses the
   * premium and root values.
   */
  private final Provider<Boolean> isPremiumUserProvider;
  private final Provider<Boolean> rootStatusProvider;
  private final Provider<ScreenshotManager> screenshotManagerProvider;
  private final Provider<NativeAd> drawerAdProvider;
  private final Provider<Analytics> analyticsProvider;
  private final Provider<PlusOneManager> plusOneManagerProvider;
  private final Provider<RateDialog> rateDialogProvider;
  private final Provider<TranslateDialog> translateDialogProvider;
  private final Provider<NightModePreference> nightModePreferenceProvider;

  public HomeActivity_MembersInjector(
      Provider<Boolean> isPremiumUserProvider,
      Provider<Boolean> rootStatusProvider,
      Provider<ScreenshotManager> screenshotManagerProvider,
      Provider<NativeAd> drawerAdProvider,
      Provider<Analytics> analyticsProvider,
      Provider<PlusOneManager> plusOneManagerProvider,
      Provider<RateDialog> rateDialogProvider,
      Provider<TranslateDialog> translateDialogProvider,
      Provider<NightModePreference> nightModePreferenceProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider is stored and
    // first fails with a NullPointerException in injectMembers.
    assert isPremiumUserProvider != null;
    this.isPremiumUserProvider = isPremiumUserProvider;
    assert rootStatusProvider != null;
    this.rootStatusProvider = rootStatusProvider;
    assert screenshotManagerProvider != null;
    this.screenshotManagerProvider = screenshotManagerProvider;
    assert drawerAdProvider != null;
    this.drawerAdProvider = drawerAdProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert plusOneManagerProvider != null;
    this.plusOneManagerProvider = plusOneManagerProvider;
    assert rateDialogProvider != null;
    this.rateDialogProvider = rateDialogProvider;
    assert translateDialogProvider != null;
    this.translateDialogProvider = translateDialogProvider;
    assert nightModePreferenceProvider != null;
    this.nightModePreferenceProvider = nightModePreferenceProvider;
  }

  /**
   * Takes the same argument order as the constructor, which it simply calls.
   */
  public static MembersInjector<HomeActivity> create(
      Provider<Boolean> isPremiumUserProvider,
      Provider<Boolean> rootStatusProvider,
      Provider<ScreenshotManager> screenshotManagerProvider,
      Provider<NativeAd> drawerAdProvider,
      Provider<Analytics> analyticsProvider,
      Provider<PlusOneManager> plusOneManagerProvider,
      Provider<RateDialog> rateDialogProvider,
      Provider<TranslateDialog> translateDialogProvider,
      Provider<NightModePreference> nightModePreferenceProvider) {
    return new HomeActivity_MembersInjector(
        isPremiumUserProvider,
        rootStatusProvider,
        screenshotManagerProvider,
        drawerAdProvider,
        analyticsProvider,
        plusOneManagerProvider,
        rateDialogProvider,
        translateDialogProvider,
        nightModePreferenceProvider);
  }

  /**
   * Each call fetches all nine values again, so injecting the same activity twice reassigns every
   * field from a fresh get().
   */
  @Override
  public void injectMembers(HomeActivity instance) {
    // Rejects a null activity before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in provider order; a provider that throws leaves every later field
    // unset.
    instance.isPremiumUser = isPremiumUserProvider.get();
    instance.rootStatus = rootStatusProvider.get();
    instance.screenshotManager = screenshotManagerProvider.get();
    instance.drawerAd = drawerAdProvider.get();
    instance.analytics = analyticsProvider.get();
    instance.plusOneManager = plusOneManagerProvider.get();
    instance.rateDialog = rateDialogProvider.get();
    instance.translateDialog = translateDialogProvider.get();
    instance.nightModePreference = nightModePreferenceProvider.get();
  }
}
