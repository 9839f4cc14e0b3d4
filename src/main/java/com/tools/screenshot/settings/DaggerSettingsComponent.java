/*
 * Dagger component that builds the provider graph used to inject a SettingsPresenter. The Builder
 * requires an ApplicationModule and creates the other modules with their no-arg constructors when
 * they are not supplied. initialize creates each provider after the providers it depends on.
 * Providers wrapped in DoubleCheck keep one instance per component; the others call their module
 * method on every get(). inject hands the presenter to the members injector built from these
 * providers.
 */
package com.tools.screenshot.settings;

import ab.preferences.BoolPreference;

import android.content.Context;
import android.content.SharedPreferences;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.tools.screenshot.ads.AdsModule;
import com.tools.screenshot.ads.AdsModule_AdPresenterFactory;
import com.tools.screenshot.ads.AdsModule_NativeAdSettingsFactory;
import com.tools.screenshot.ads.AdsModule_NativeExpressAdViewSettingsFactory;
import com.tools.screenshot.ads.presenters.AdPresenter;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.analytics.AnalyticsModule;
import com.tools.screenshot.analytics.AnalyticsModule_AnalyticsFactory;
import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.application.ApplicationModule_ContextFactory;
import com.tools.screenshot.application.ApplicationModule_SharedPreferencesFactory;
import com.tools.screenshot.billing.BillingModule;
import com.tools.screenshot.billing.BillingModule_BillingProcessorFactory;
import com.tools.screenshot.billing.BillingModule_IsPremiumUserFactory;
import com.tools.screenshot.screenshot.manager.ScreenshotManager;
import com.tools.screenshot.screenshot.manager.ScreenshotManagerModule;
import com.tools.screenshot.screenshot.manager.ScreenshotManagerModule_ScreenshotManagerFactory;
import com.tools.screenshot.settings.ui.fragments.SettingsPresenter;
import com.tools.screenshot.settings.ui.fragments.SettingsPresenter_MembersInjector;
import com.tools.screenshot.setup.SetupModule;
import com.tools.screenshot.setup.SetupModule_IsRootedFactory;
import com.tools.screenshot.setup.SetupModule_RootStatusPreferenceFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSettingsComponent implements SettingsComponent {
  /**
   * Cached per component through DoubleCheck, and shared by the billing processor and screenshot
   * manager providers.
   */
  private Provider<Context> contextProvider;

  private Provider<BillingProcessor> billingProcessorProvider;

  /**
   * Not cached, so each get() asks the module again using the billing processor provider.
   */
  private Provider<Boolean> isPremiumUserProvider;

  private Provider<NativeAd> nativeAdSettingsProvider;

  private Provider<NativeExpressAdView> nativeExpressAdViewSettingsProvider;

  private Provider<Analytics> analyticsProvider;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<BoolPreference> rootStatusPreferenceProvider;

  private Provider<Boolean> isRootedProvider;

  private Provider<ScreenshotManager> screenshotManagerProvider;

  private Provider<AdPresenter> adPresenterProvider;

  private MembersInjector<SettingsPresenter> settingsPresenterMembersInjector;

  private DaggerSettingsComponent(Builder builder) {
    // Only build() calls this constructor, and build() passes the builder itself, so the assertion
    // holds.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order follows dependencies. For example, billingProcessorProvider needs
   * contextProvider, and isPremiumUserProvider needs billingProcessorProvider, so each is assigned
   * after what it uses.
   */
  private void initialize(final Builder builder) {
    this.contextProvider =
        DoubleCheck.provider(ApplicationModule_ContextFactory.create(builder.applicationModule));
    this.billingProcessorProvider =
        BillingModule_BillingProcessorFactory.create(builder.billingModule, contextProvider);
    this.isPremiumUserProvider =
        BillingModule_IsPremiumUserFactory.create(
            builder.billingModule, billingProcessorProvider);
    // Both ad settings providers are unscoped and depend on the premium flag, so they are
    // recomputed on every injection.
    this.nativeAdSettingsProvider =
        AdsModule_NativeAdSettingsFactory.create(builder.adsModule, isPremiumUserProvider);
    this.nativeExpressAdViewSettingsProvider =
        AdsModule_NativeExpressAdViewSettingsFactory.create(
            builder.adsModule, isPremiumUserProvider);
    this.analyticsProvider =
        DoubleCheck.provider(AnalyticsModule_AnalyticsFactory.create(builder.analyticsModule));
    this.sharedPreferencesProvider =
        DoubleCheck.provider(
            ApplicationModule_SharedPreferencesFactory.create(builder.applicationModule));
    // Cached and built from the cached SharedPreferences, so every rooted check reads the same
    // BoolPreference instance.
    this.rootStatusPreferenceProvider =
        DoubleCheck.provider(
            SetupModule_RootStatusPreferenceFactory.create(
                builder.setupModule, sharedPreferencesProvider));
    this.isRootedProvider =
        SetupModule_IsRootedFactory.create(builder.setupModule, rootStatusPreferenceProvider);
    // Cached per component; it needs the context, preferences and rooted providers to be assigned
    // first.
    this.screenshotManagerProvider =
        DoubleCheck.provider(
            ScreenshotManagerModule_ScreenshotManagerFactory.create(
                builder.screenshotManagerModule,
                contextProvider,
                sharedPreferencesProvider,
                isRootedProvider));
    this.adPresenterProvider =
        DoubleCheck.provider(AdsModule_AdPresenterFactory.create(builder.adsModule));
    // The argument order must match the members injector's create signature.
    this.settingsPresenterMembersInjector =
        SettingsPresenter_MembersInjector.create(
            nativeAdSettingsProvider,
            nativeExpressAdViewSettingsProvider,
            analyticsProvider,
            isRootedProvider,
            screenshotManagerProvider,
            sharedPreferencesProvider,
            adPresenterProvider);
  }

  @Override
  public void inject(SettingsPresenter settingsPresenter) {
    // Fills the presenter's injected fields from the providers above.
    settingsPresenterMembersInjector.injectMembers(settingsPresenter);
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private BillingModule billingModule;

    private AdsModule adsModule;

    private AnalyticsModule analyticsModule;

    private SetupModule setupModule;

    private ScreenshotManagerModule screenshotManagerModule;

    private Builder() {}

    public SettingsComponent build() {
      // ApplicationModule is mandatory because it supplies the Context and SharedPreferences that
      // most providers depend on.
      if (applicationModule == null) {
        throw new IllegalStateException(
            ApplicationModule.class.getCanonicalName() + " must be set");
      }
      // Modules that were not set fall back to no-arg instances.
      if (billingModule == null) {
        this.billingModule = new BillingModule();
      }
      if (adsModule == null) {
        this.adsModule = new AdsModule();
      }
      if (analyticsModule == null) {
        this.analyticsModule = new AnalyticsModule();
      }
      if (setupModule == null) {
        this.setupModule = new SetupModule();
      }
      if (screenshotManagerModule == null) {
        this.screenshotManagerModule = new ScreenshotManagerModule();
      }
      return new DaggerSettingsComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // A null module throws at once through checkNotNull, instead of failing later in build().
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder adsModule(AdsModule adsModule) {
      this.adsModule = Preconditions.checkNotNull(adsModule);
      return this;
    }

    public Builder billingModule(BillingModule billingModule) {
      this.billingModule = Preconditions.checkNotNull(billingModule);
      return this;
    }

    public Builder analyticsModule(AnalyticsModule analyticsModule) {
      this.analyticsModule = Preconditions.checkNotNull(analyticsModule);
      return this;
    }

    public Builder setupModule(SetupModule setupModule) {
      this.setupModule = Preconditions.checkNotNull(setupModule);
      return this;
    }

    public Builder screenshotManagerModule(ScreenshotManagerModule screenshotManagerModule) {
      this.screenshotManagerModule = Preconditions.checkNotNull(screenshotManagerModule);
      return this;
    }
  }
}
