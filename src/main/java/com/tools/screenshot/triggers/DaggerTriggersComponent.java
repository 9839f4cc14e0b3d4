/*
 * Builds and holds the object graph that gives a TriggersFragmentPresenter its screenshot manager,
 * trigger preferences, analytics, ads and root and premium flags. A Builder collects module
 * instances. It requires an ApplicationModule and creates defaults for the rest, then the private
 * constructor runs initialize once to wire every Provider from the module factories. Providers
 * wrapped in DoubleCheck.provider create their value on the first get and return that same
 * instance afterwards. The bare factories (root flag, billing processor, premium flag, both native
 * ads) go back to their module on every get. The two inject methods are the only ways in, and
 * injecting a TriggersFragment does nothing.
 */
package com.tools.screenshot.triggers;

import ab.preferences.BoolPreference;

import android.content.Context;
import android.content.SharedPreferences;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.tools.screenshot.ads.AdsModule;
import com.tools.screenshot.ads.AdsModule_AdPresenterFactory;
import com.tools.screenshot.ads.AdsModule_NativeAdTriggersFactory;
import com.tools.screenshot.ads.AdsModule_NativeExpressAdTriggersFactory;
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
import com.tools.screenshot.domainmodel.DomainModelModule;
import com.tools.screenshot.helpers.HelperModule;
import com.tools.screenshot.notifications.NotificationModule;
import com.tools.screenshot.screenshot.manager.ScreenshotManager;
import com.tools.screenshot.screenshot.manager.ScreenshotManagerModule;
import com.tools.screenshot.screenshot.manager.ScreenshotManagerModule_ScreenshotManagerFactory;
import com.tools.screenshot.screenshot.screenshoter.ScreenshoterModule;
import com.tools.screenshot.settings.SettingsModule;
import com.tools.screenshot.setup.SetupModule;
import com.tools.screenshot.setup.SetupModule_IsRootedFactory;
import com.tools.screenshot.setup.SetupModule_RootStatusPreferenceFactory;
import com.tools.screenshot.triggers.preferences.ButtonsComboPreference;
import com.tools.screenshot.triggers.preferences.HideNotificationIconPreference;
import com.tools.screenshot.triggers.preferences.NotificationPreference;
import com.tools.screenshot.triggers.preferences.OverlayButtonOpacityPreference;
import com.tools.screenshot.triggers.preferences.OverlayButtonPreference;
import com.tools.screenshot.triggers.preferences.OverlayButtonSizePreference;
import com.tools.screenshot.triggers.preferences.ShakeForcePreference;
import com.tools.screenshot.triggers.preferences.ShakePreference;
import com.tools.screenshot.triggers.ui.fragments.TriggersFragment;
import com.tools.screenshot.triggers.ui.fragments.TriggersFragmentPresenter;
import com.tools.screenshot.triggers.ui.fragments.TriggersFragmentPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTriggersComponent implements TriggersComponent {
  /**
   * Cached for the component's life and shared by the screenshot manager factory and the billing
   * processor factory.
   */
  private Provider<Context> contextProvider;

  /**
   * One cached SharedPreferences instance backs the root status preference and all eight trigger
   * preferences, and is also injected into the presenter directly.
   */
  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<BoolPreference> rootStatusPreferenceProvider;

  /**
   * Not wrapped in DoubleCheck, so each get calls SetupModule again with the single cached root
   * status preference; the screenshot manager and the presenter both read through it.
   */
  private Provider<Boolean> isRootedProvider;

  private Provider<ScreenshotManager> screenshotManagerProvider;

  private Provider<ButtonsComboPreference> buttonsComboPreferenceProvider;

  private Provider<OverlayButtonPreference> overlayButtonPreferenceProvider;

  private Provider<NotificationPreference> notificationPreferenceProvider;

  private Provider<HideNotificationIconPreference> hideNotificationIconPreferenceProvider;

  private Provider<ShakePreference> shakePreferenceProvider;

  private Provider<ShakeForcePreference> shakeForcePreferenceProvider;

  private Provider<OverlayButtonSizePreference> overlayButtonSizePreferenceProvider;

  private Provider<OverlayButtonOpacityPreference> overlayButtonOpacityPreferenceProvider;

  private Provider<Analytics> analyticsProvider;

  /**
   * Uncached like the premium flag below, so each get of isPremiumUserProvider goes back through
   * BillingModule for a billing processor.
   */
  private Provider<BillingProcessor> billingProcessorProvider;

  private Provider<Boolean> isPremiumUserProvider;

  /**
   * Both native ad providers are uncached and depend on the premium flag, so every presenter
   * injection asks AdsModule for new ad objects.
   */
  private Provider<NativeAd> nativeAdTriggersProvider;

  private Provider<NativeExpressAdView> nativeExpressAdTriggersProvider;

  private Provider<AdPresenter> adPresenterProvider;

  /**
   * Holds all fifteen providers the presenter needs; it is assigned last in initialize because it
   * captures the other fields.
   */
  private MembersInjector<TriggersFragmentPresenter> triggersFragmentPresenterMembersInjector;

  /**
   * Private so that instances come only from Builder.build, after every module field has been
   * filled in; the assert only runs when the JVM has assertions enabled.
   */
  private DaggerTriggersComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters. Each factory captures the Provider reference it is given at creation, so a
   * field must be assigned before any later line passes it on. For example,
   * sharedPreferencesProvider comes before rootStatusPreferenceProvider, which comes before
   * isRootedProvider, which comes before screenshotManagerProvider. Moving a line earlier would
   * hand a factory a null field.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {  
    // DoubleCheck.provider uses double-checked locking, so concurrent first calls still produce a
    // single Context.
    this.contextProvider = DoubleCheck.provider(ApplicationModule_ContextFactory.create(builder.applicationModule));
    this.sharedPreferencesProvider = DoubleCheck.provider(ApplicationModule_SharedPreferencesFactory.create(builder.applicationModule));
    this.rootStatusPreferenceProvider = DoubleCheck.provider(SetupModule_RootStatusPreferenceFactory.create(builder.setupModule, sharedPreferencesProvider));
    this.isRootedProvider = SetupModule_IsRootedFactory.create(builder.setupModule, rootStatusPreferenceProvider);
    this.screenshotManagerProvider = DoubleCheck.provider(ScreenshotManagerModule_ScreenshotManagerFactory.create(builder.screenshotManagerModule, contextProvider, sharedPreferencesProvider, isRootedProvider));
    this.buttonsComboPreferenceProvider = DoubleCheck.provider(TriggersModule_ButtonsComboPreferenceFactory.create(builder.triggersModule, sharedPreferencesProvider));
    this.overlayButtonPreferenceProvider = DoubleCheck.provider(TriggersModule_OverlayButtonPreferenceFactory.create(builder.triggersModule, sharedPreferencesProvider));
    this.notificationPreferenceProvider = DoubleCheck.provider(TriggersModule_NotificationPreferenceFactory.create(builder.triggersModule, sharedPreferencesProvider));
    this.hideNotificationIconPreferenceProvider = DoubleCheck.provider(TriggersModule_HideNotificationIconPreferenceFactory.create(builder.triggersModule, sharedPreferencesProvider));
    this.shakePreferenceProvider = DoubleCheck.provider(TriggersModule_ShakePreferenceFactory.create(builder.triggersModule, sharedPreferencesProvider));
    this.shakeForcePreferenceProvider = DoubleCheck.provider(TriggersModule_ShakeForcePreferenceFactory.create(builder.triggersModule, sharedPreferencesProvider));
    this.overlayButtonSizePreferenceProvider = DoubleCheck.provider(TriggersModule_OverlayButtonSizePreferenceFactory.create(builder.triggersModule, sharedPreferencesProvider));
    this.overlayButtonOpacityPreferenceProvider = DoubleCheck.provider(TriggersModule_OverlayButtonOpacityPreferenceFactory.create(builder.triggersModule, sharedPreferencesProvider));
    this.analyticsProvider = DoubleCheck.provider(AnalyticsModule_AnalyticsFactory.create(builder.analyticsModule));
    // The billing processor needs the cached context, and the premium flag needs the billing
    // processor, so these three lines must stay in this order.
    this.billingProcessorProvider = BillingModule_BillingProcessorFactory.create(builder.billingModule, contextProvider);
    this.isPremiumUserProvider = BillingModule_IsPremiumUserFactory.create(builder.billingModule, billingProcessorProvider);
    this.nativeAdTriggersProvider = AdsModule_NativeAdTriggersFactory.create(builder.adsModule, isPremiumUserProvider);
    this.nativeExpressAdTriggersProvider = AdsModule_NativeExpressAdTriggersFactory.create(builder.adsModule, isPremiumUserProvider);
    this.adPresenterProvider = DoubleCheck.provider(AdsModule_AdPresenterFactory.create(builder.adsModule));
    // Arguments must follow the parameter order of
    // TriggersFragmentPresenter_MembersInjector.create, because many of them share a type only by
    // position; swapping two preference providers of compatible types would not be caught.
    this.triggersFragmentPresenterMembersInjector = TriggersFragmentPresenter_MembersInjector.create(screenshotManagerProvider, buttonsComboPreferenceProvider, overlayButtonPreferenceProvider, notificationPreferenceProvider, hideNotificationIconPreferenceProvider, shakePreferenceProvider, shakeForcePreferenceProvider, overlayButtonSizePreferenceProvider, overlayButtonOpacityPreferenceProvider, analyticsProvider, nativeAdTriggersProvider, nativeExpressAdTriggersProvider, isRootedProvider, sharedPreferencesProvider, adPresenterProvider);
  }

  @Override
  public void inject(TriggersFragmentPresenter triggersFragmentPresenter) {
    // Each call pulls from the providers. Cached ones give the same instance to every presenter,
    // and uncached ones give a value computed at this call.
    triggersFragmentPresenterMembersInjector.injectMembers(triggersFragmentPresenter);
  }

  @Override
  public void inject(TriggersFragment triggersFragment) {
    // TriggersFragment gets nothing from this graph, so a no-op injector is used and the call
    // leaves the fragment unchanged.
    MembersInjectors.<TriggersFragment>noOp().injectMembers(triggersFragment);
  }

  /**
   * Setters may be called in any order. Each one rejects null through Preconditions.checkNotNull
   * with a NullPointerException, and a later call replaces an earlier one.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private SetupModule setupModule;

    private ScreenshotManagerModule screenshotManagerModule;

    private TriggersModule triggersModule;

    private AnalyticsModule analyticsModule;

    private BillingModule billingModule;

    private AdsModule adsModule;

    private Builder() {  
    }

    /**
     * Only ApplicationModule has no default, so build fails with IllegalStateException without it.
     * Every other module falls back to its no-arg constructor. Calling build again reuses the same
     * module instances in a new component, whose cached singletons are separate from the first
     * one's.
     */
    public TriggersComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (setupModule == null) {
        this.setupModule = new SetupModule();
      }
      if (screenshotManagerModule == null) {
        this.screenshotManagerModule = new ScreenshotManagerModule();
      }
      if (triggersModule == null) {
        this.triggersModule = new TriggersModule();
      }
      if (analyticsModule == null) {
        this.analyticsModule = new AnalyticsModule();
      }
      if (billingModule == null) {
        this.billingModule = new BillingModule();
      }
      if (adsModule == null) {
        this.adsModule = new AdsModule();
      }
      return new DaggerTriggersComponent(this);
    }

    /**
     * Must be called before build; there is no default for this module.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * @deprecated this module isn't used in the application graph <br>
     * Remove this {@code domainModelModule()} call. <br>
     */
    @Deprecated
    public Builder domainModelModule(DomainModelModule domainModelModule) {
      // The argument is only checked for null and then dropped, so passing null still throws even
      // though the module is ignored; the other deprecated setters below behave the same way.
      Preconditions.checkNotNull(domainModelModule);
      return this;
    }

    /**
     * @deprecated this module isn't used in the application graph <br>
     */
    @Deprecated
    public Builder settingsModule(SettingsModule settingsModule) {
      Preconditions.checkNotNull(settingsModule);
      return this;
    }

    /**
     * @deprecated this module isn't used in the application graph <br>
     * Remove this {@code notificationModule()} call. <br>
     */
    @Deprecated
    public Builder notificationModule(NotificationModule notificationModule) {
      Preconditions.checkNotNull(notificationModule);
      return this;
    }

    /**
     * Replaces the default BillingModule that build would otherwise create.
     */
    public Builder billingModule(BillingModule billingModule) {
      this.billingModule = Preconditions.checkNotNull(billingModule);
      return this;
    }

    public Builder triggersModule(TriggersModule triggersModule) {
      this.triggersModule = Preconditions.checkNotNull(triggersModule);
      return this;
    }

    /**
     * @deprecated this module isn't used in the application graph <br>
     */
    @Deprecated
    public Builder screenshoterModule(ScreenshoterModule screenshoterModule) {
      Preconditions.checkNotNull(screenshoterModule);
      return this;
    }

    public Builder screenshotManagerModule(ScreenshotManagerModule screenshotManagerModule) {
      this.screenshotManagerModule = Preconditions.checkNotNull(screenshotManagerModule);
      return this;
    }

    public Builder setupModule(SetupModule setupModule) {
      this.setupModule = Preconditions.checkNotNull(setupModule);
      return this;
    }

    /**
     * @deprecated this module isn't used in the application graph <br>
     */
    @Deprecated
    public Builder helperModule(HelperModule helperModule) {
      Preconditions.checkNotNull(helperModule);
      return this;
    }

    public Builder analyticsModule(AnalyticsModule analyticsModule) {
      this.analyticsModule = Preconditions.checkNotNull(analyticsModule);
      return this;
    }

    public Builder adsModule(AdsModule adsModule) {
      this.adsModule = Preconditions.checkNotNull(adsModule);
      return this;
    }
  }
}
