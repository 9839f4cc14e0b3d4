/*
 * Wires HomeActivity's dependencies with Dagger. initialize builds one Provider per dependency,
 * and each provider receives the providers it needs. Providers wrapped in DoubleCheck return one
 * shared instance for the lifetime of this component, while unwrapped ones call their module
 * factory on every request. The Builder requires an ApplicationModule and default-constructs every
 * other module that was not supplied. inject then fills the activity's @Inject fields from these
 * providers.
 */
package com.tools.screenshot.home.ui.activities;

import ab.plusone.PlusOneManager;
import ab.preferences.BoolPreference;

import android.content.Context;
import android.content.SharedPreferences;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.facebook.ads.NativeAd;
import com.google.android.gms.plus.PlusOneButton;
import com.tools.screenshot.ads.AdsModule;
import com.tools.screenshot.ads.AdsModule_NativeAdHomeDrawerFactory;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.analytics.AnalyticsModule;
import com.tools.screenshot.analytics.AnalyticsModule_AnalyticsFactory;
import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.application.ApplicationModule_ContextFactory;
import com.tools.screenshot.application.ApplicationModule_NightModePreferenceFactory;
import com.tools.screenshot.application.ApplicationModule_PlusOneButtonFactory;
import com.tools.screenshot.application.ApplicationModule_PlusOneManagerFactory;
import com.tools.screenshot.application.ApplicationModule_SharedPreferencesFactory;
import com.tools.screenshot.application.NightModePreference;
import com.tools.screenshot.billing.BillingModule;
import com.tools.screenshot.billing.BillingModule_BillingProcessorFactory;
import com.tools.screenshot.billing.BillingModule_IsPremiumUserFactory;
import com.tools.screenshot.helpers.HelperModule;
import com.tools.screenshot.helpers.HelperModule_RateDialogFactory;
import com.tools.screenshot.helpers.HelperModule_TranslateDialogFactory;
import com.tools.screenshot.helpers.ui.dialogs.RateDialog;
import com.tools.screenshot.helpers.ui.dialogs.TranslateDialog;
import com.tools.screenshot.screenshot.manager.ScreenshotManager;
import com.tools.screenshot.screenshot.manager.ScreenshotManagerModule;
import com.tools.screenshot.screenshot.manager.ScreenshotManagerModule_ScreenshotManagerFactory;
import com.tools.screenshot.setup.SetupModule;
import com.tools.screenshot.setup.SetupModule_IsRootedFactory;
import com.tools.screenshot.setup.SetupModule_RootStatusPreferenceFactory;
import com.tools.screenshot.triggers.TriggersModule;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerHomeComponent implements HomeComponent {
  /**
   * Each provider field is assigned exactly once, in initialize, before inject can be called.
   */
  private Provider<Context> contextProvider;

  private Provider<BillingProcessor> billingProcessorProvider;

  private Provider<Boolean> isPremiumUserProvider;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<BoolPreference> rootStatusPreferenceProvider;

  private Provider<Boolean> isRootedProvider;

  private Provider<ScreenshotManager> screenshotManagerProvider;

  private Provider<NativeAd> nativeAdHomeDrawerProvider;

  private Provider<Analytics> analyticsProvider;

  private Provider<PlusOneButton> plusOneButtonProvider;

  private Provider<PlusOneManager> plusOneManagerProvider;

  private Provider<RateDialog> rateDialogProvider;

  private Provider<TranslateDialog> translateDialogProvider;

  private Provider<NightModePreference> nightModePreferenceProvider;

  private MembersInjector<HomeActivity> homeActivityMembersInjector;

  private DaggerHomeComponent(Builder builder) {
    // This check runs only when Java assertions are enabled. Otherwise a null builder fails inside
    // initialize.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The assignment order matters: a provider must exist before any provider that takes it. For
   * example, contextProvider comes before billingProcessorProvider, which comes before
   * isPremiumUserProvider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.contextProvider =
        DoubleCheck.provider(ApplicationModule_ContextFactory.create(builder.applicationModule));
    // This provider is not wrapped in DoubleCheck, so every request produces a fresh
    // BillingProcessor built from the shared context.
    this.billingProcessorProvider =
        BillingModule_BillingProcessorFactory.create(builder.billingModule, contextProvider);
    this.isPremiumUserProvider =
        BillingModule_IsPremiumUserFactory.create(builder.billingModule, billingProcessorProvider);
    this.sharedPreferencesProvider =
        DoubleCheck.provider(
            ApplicationModule_SharedPreferencesFactory.create(builder.applicationModule));
    this.rootStatusPreferenceProvider =
        DoubleCheck.provider(
            SetupModule_RootStatusPreferenceFactory.create(
                builder.setupModule, sharedPreferencesProvider));
    // The root flag is unscoped, so it is recomputed from the shared root status preference on
    // each request.
    this.isRootedProvider =
        SetupModule_IsRootedFactory.create(builder.setupModule, rootStatusPreferenceProvider);
    // The screenshot manager is scoped to this component. It shares the single context and
    // SharedPreferences, and takes the isRooted provider itself, not a fixed boolean.
    this.screenshotManagerProvider =
        DoubleCheck.provider(
            ScreenshotManagerModule_ScreenshotManagerFactory.create(
                builder.screenshotManagerModule,
                contextProvider,
                sharedPreferencesProvider,
                isRootedProvider));
    // The drawer ad factory depends on premium status, which in turn goes through a fresh
    // BillingProcessor request.
    this.nativeAdHomeDrawerProvider =
        AdsModule_NativeAdHomeDrawerFactory.create(builder.adsModule, isPremiumUserProvider);
    this.analyticsProvider =
        DoubleCheck.provider(AnalyticsModule_AnalyticsFactory.create(builder.analyticsModule));
    this.plusOneButtonProvider = ApplicationModule_PlusOneButtonFactory.create(builder.applicationModule);
    // The plus-one button is unscoped, so each manager request builds its own button together with
    // the shared preferences.
    this.plusOneManagerProvider =
        ApplicationModule_PlusOneManagerFactory.create(
            builder.applicationModule, plusOneButtonProvider, sharedPreferencesProvider);
    // Both dialogs are scoped, so repeated requests from this component reuse the same RateDialog
    // and TranslateDialog, each sharing the single Analytics instance.
    this.rateDialogProvider =
        DoubleCheck.provider(HelperModule_RateDialogFactory.create(builder.helperModule, analyticsProvider));
    this.translateDialogProvider =
        DoubleCheck.provider(HelperModule_TranslateDialogFactory.create(builder.helperModule, analyticsProvider));
    this.nightModePreferenceProvider =
        DoubleCheck.provider(ApplicationModule_NightModePreferenceFactory.create(builder.applicationModule, sharedPreferencesProvider));
    // The providers are passed by position, in the order the members injector expects.
    this.homeActivityMembersInjector =
        HomeActivity_MembersInjector.create(
            isPremiumUserProvider,
            isRootedProvider,
            screenshotManagerProvider,
            nativeAdHomeDrawerProvider,
            analyticsProvider,
            plusOneManagerProvider,
            rateDialogProvider,
            translateDialogProvider,
            nightModePreferenceProvider);
  }

  @Override
  public void inject(HomeActivity activity) {
    // This must run before the activity reads any @Inject field; HomeActivity calls it in onCreate
    // before using them.
    homeActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private BillingModule billingModule;

    private SetupModule setupModule;

    private ScreenshotManagerModule screenshotManagerModule;

    private AdsModule adsModule;

    private AnalyticsModule analyticsModule;

    private HelperModule helperModule;


    private Builder() {
    }

    /**
     * Only ApplicationModule is mandatory, since it supplies the context and preferences the other
     * modules build on. Missing it throws IllegalStateException, and every other missing module is
     * replaced with a default instance.
     */
    public HomeComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (billingModule == null) {
        this.billingModule = new BillingModule();
      }
      if (setupModule == null) {
        this.setupModule = new SetupModule();
      }
      if (screenshotManagerModule == null) {
        this.screenshotManagerModule = new ScreenshotManagerModule();
      }
      if (adsModule == null) {
        this.adsModule = new AdsModule();
      }
      if (analyticsModule == null) {
        this.analyticsModule = new AnalyticsModule();
      }
      if (helperModule == null) {
        this.helperModule = new HelperModule();
      }
      return new DaggerHomeComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // Each setter rejects null through checkNotNull, so a module can be replaced but not unset.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder adsModule(AdsModule adsModule) {
      this.adsModule = Preconditions.checkNotNull(adsModule);
      return this;
    }

    public Builder setupModule(SetupModule setupModule) {
      this.setupModule = Preconditions.checkNotNull(setupModule);
      return this;
    }

    public Builder billingModule(BillingModule billingModule) {
      this.billingModule = Preconditions.checkNotNull(billingModule);
      return this;
    }

    public Builder screenshotManagerModule(ScreenshotManagerModule screenshotManagerModule) {
      this.screenshotManagerModule =
          Preconditions.checkNotNull(screenshotManagerModule);
      return this;
    }

    /**
     * @deprecated {@code TriggersModule} is not used by this component; this method only checks
     *     its argument for null.
     */
    @Deprecated
    public Builder triggersModule(TriggersModule triggersModule) {
      Preconditions.checkNotNull(triggersModule);
      return this;
    }

    public Builder analyticsModule(AnalyticsModule analyticsModule) {
      this.analyticsModule = Preconditions.checkNotNull(analyticsModule);
      return this;
    }

    public Builder helperModule(HelperModule helperModule) {
      this.helperModule = Preconditions.checkNotNull(helperModule);
      return this;
    }
  }
}
