/*
 * Builds the object graph that the browser screen's presenter needs and injects it. The builder
 * collects modules, and `initialize` chains factory providers so that later ones draw on earlier
 * ones. Context and SharedPreferences feed the URL preference, the domain-model parts, the
 * settings and the screenshot manager. All of these meet in the domain model, which backs the
 * save-bitmap builder. `inject` then hands the URL preference, the save-bitmap builder and
 * analytics to the presenter through one members injector. Providers wrapped in DoubleCheck are
 * shared by every dependent inside this component. The unwrapped ones produce a fresh value on
 * each request.
 */
package com.tools.screenshot.browser;

import ab.preferences.BoolPreference;
import ab.preferences.StringPreference;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.analytics.AnalyticsModule;
import com.tools.screenshot.analytics.AnalyticsModule_AnalyticsFactory;
import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.application.ApplicationModule_ContextFactory;
import com.tools.screenshot.application.ApplicationModule_SharedPreferencesFactory;
import com.tools.screenshot.billing.BillingModule;
import com.tools.screenshot.domainmodel.DomainModelModule;
import com.tools.screenshot.domainmodel.DomainModelModule_DomainModelFactory;
import com.tools.screenshot.domainmodel.DomainModelModule_FileDaoFactory;
import com.tools.screenshot.domainmodel.DomainModelModule_ImageDbHelperFactory;
import com.tools.screenshot.domainmodel.DomainModelModule_ImagesMediaStoreDaoFactory;
import com.tools.screenshot.domainmodel.IDomainModel;
import com.tools.screenshot.helpers.HelperModule;
import com.tools.screenshot.helpers.HelperModule_SaveBitmapBuilderFactory;
import com.tools.screenshot.helpers.SaveBitmapHandler;
import com.tools.screenshot.screenshot.manager.ScreenshotManager;
import com.tools.screenshot.screenshot.manager.ScreenshotManagerModule;
import com.tools.screenshot.screenshot.manager.ScreenshotManagerModule_ScreenshotManagerFactory;
import com.tools.screenshot.settings.ImageGenerator;
import com.tools.screenshot.settings.SettingsModule;
import com.tools.screenshot.settings.SettingsModule_CompressFormatFactory;
import com.tools.screenshot.settings.SettingsModule_ImageFormatFactory;
import com.tools.screenshot.settings.SettingsModule_ImageFormatsFactory;
import com.tools.screenshot.settings.SettingsModule_ImageGeneratorFactory;
import com.tools.screenshot.settings.SettingsModule_OutputDirFactory;
import com.tools.screenshot.setup.SetupModule;
import com.tools.screenshot.setup.SetupModule_IsRootedFactory;
import com.tools.screenshot.setup.SetupModule_RootStatusPreferenceFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

/**
 * Wires the browser's presenter: the saved URL preference, the bitmap saver over the domain model
 * and analytics. DoubleCheck providers build their value once per component.
 */
final class DaggerBrowserComponent implements BrowserComponent {
  /**
   * Comes from the required ApplicationModule. Nearly every provider below depends on this one or
   * on sharedPreferencesProvider, so both are created first.
   */
  private Provider<Context> contextProvider;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<StringPreference> urlPreferenceProvider;

  /**
   * These three are held as raw Providers and only passed into the domain-model factory. The
   * unchecked suppression on initialize covers that hand-off.
   */
  @SuppressWarnings("rawtypes")
  private Provider fileDaoProvider;

  @SuppressWarnings("rawtypes")
  private Provider imagesMediaStoreDaoProvider;

  @SuppressWarnings("rawtypes")
  private Provider imageDbHelperProvider;

  /**
   * Not wrapped in DoubleCheck, so each get() calls the SettingsModule factory again instead of
   * reusing an earlier result.
   */
  private Provider<Bitmap.CompressFormat> compressFormatProvider;

  private Provider<File> outputDirProvider;

  private Provider<String> imageFormatProvider;

  private Provider<ImageGenerator> imageGeneratorProvider;

  private Provider<BoolPreference> rootStatusProvider;

  /**
   * Unscoped, so each get() asks SetupModule again, on top of the cached root-status preference.
   */
  private Provider<Boolean> isRootedProvider;

  private Provider<ScreenshotManager> screenshotManagerProvider;

  private Provider<String[]> imageFormatsProvider;

  private Provider<IDomainModel> domainModelProvider;

  private Provider<SaveBitmapHandler.Builder> saveBitmapBuilderProvider;

  private Provider<Analytics> analyticsProvider;

  /**
   * Built last in initialize, from the three providers the presenter receives.
   */
  private MembersInjector<BrowserPresenter> browserPresenterMembersInjector;

  /**
   * The assert only runs with assertions enabled. build() has already checked the one required
   * module and defaulted the others.
   */
  private DaggerBrowserComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each factory stores the provider objects it is given. A provider must therefore be assigned
   * before the line that passes it on; moving a line above its dependency would hand over a null
   * provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.contextProvider =
        DoubleCheck.provider(ApplicationModule_ContextFactory.create(builder.applicationModule));

    this.sharedPreferencesProvider =
        DoubleCheck.provider(
            ApplicationModule_SharedPreferencesFactory.create(builder.applicationModule));

    this.urlPreferenceProvider =
        DoubleCheck.provider(
            BrowserModule_CreateUrlPreferenceFactory.create(
                builder.browserModule, sharedPreferencesProvider));

    this.fileDaoProvider =
        DoubleCheck.provider(DomainModelModule_FileDaoFactory.create(builder.domainModelModule));

    this.imagesMediaStoreDaoProvider =
        DoubleCheck.provider(
            DomainModelModule_ImagesMediaStoreDaoFactory.create(
                builder.domainModelModule, contextProvider));

    this.imageDbHelperProvider =
        DoubleCheck.provider(
            DomainModelModule_ImageDbHelperFactory.create(
                builder.domainModelModule, contextProvider));

    // compressFormat, outputDir and imageFormat stay unscoped, and are later consumed by the
    // cached image generator and domain model.
    this.compressFormatProvider =
        SettingsModule_CompressFormatFactory.create(builder.settingsModule, sharedPreferencesProvider);

    this.outputDirProvider =
        SettingsModule_OutputDirFactory.create(builder.settingsModule, sharedPreferencesProvider);

    this.imageFormatProvider =
        SettingsModule_ImageFormatFactory.create(
            builder.settingsModule, contextProvider, sharedPreferencesProvider);

    // The generator is created once per component even though both of its inputs are unscoped
    // providers.
    this.imageGeneratorProvider =
        DoubleCheck.provider(
            SettingsModule_ImageGeneratorFactory.create(
                builder.settingsModule, outputDirProvider, imageFormatProvider));

    this.rootStatusProvider =
        DoubleCheck.provider(
            SetupModule_RootStatusPreferenceFactory.create(
                builder.setupModule, sharedPreferencesProvider));

    // Depends on rootStatusProvider, so it must follow that assignment.
    this.isRootedProvider =
        SetupModule_IsRootedFactory.create(builder.setupModule, rootStatusProvider);

    this.screenshotManagerProvider =
        DoubleCheck.provider(
            ScreenshotManagerModule_ScreenshotManagerFactory.create(
                builder.screenshotManagerModule,
                contextProvider,
                sharedPreferencesProvider,
                isRootedProvider));

    this.imageFormatsProvider =
        DoubleCheck.provider(
            SettingsModule_ImageFormatsFactory.create(builder.settingsModule, contextProvider));

    // The first get() here also triggers creation of every provider it depends on, including the
    // screenshot manager and the cached DAOs.
    this.domainModelProvider =
        DoubleCheck.provider(
            DomainModelModule_DomainModelFactory.create(
                builder.domainModelModule,
                contextProvider,
                fileDaoProvider,
                imagesMediaStoreDaoProvider,
                imageDbHelperProvider,
                compressFormatProvider,
                imageGeneratorProvider,
                screenshotManagerProvider,
                imageFormatsProvider));

    // The save-bitmap builder is cached too, so every injected presenter from this component
    // shares one builder over the same domain model.
    this.saveBitmapBuilderProvider =
        DoubleCheck.provider(
            HelperModule_SaveBitmapBuilderFactory.create(builder.helperModule, domainModelProvider));

    this.analyticsProvider =
        DoubleCheck.provider(AnalyticsModule_AnalyticsFactory.create(builder.analyticsModule));

    // The three providers are passed in the order urlPreference, saveBitmapBuilder, analytics,
    // matching the create signature.
    this.browserPresenterMembersInjector =
        BrowserPresenter_MembersInjector.create(
            urlPreferenceProvider, saveBitmapBuilderProvider, analyticsProvider);
  }

  /**
   * Fills the presenter's injected members. Calling it again on the same presenter reuses the
   * cached instances rather than building new ones.
   */
  @Override
  public void inject(BrowserPresenter presenter) {
    browserPresenterMembersInjector.injectMembers(presenter);
  }

  /**
   * Each setter rejects null with a NullPointerException and returns the builder, so calls can be
   * chained before build().
   */
  public static final class Builder {
    private ApplicationModule applicationModule;
    private BrowserModule browserModule;
    private DomainModelModule domainModelModule;
    private SettingsModule settingsModule;
    private SetupModule setupModule;
    private ScreenshotManagerModule screenshotManagerModule;
    private HelperModule helperModule;
    private AnalyticsModule analyticsModule;

    private Builder() {}

    /**
     * Only ApplicationModule is required. Every other module falls back to a default instance when
     * it is not set.
     */
    public BrowserComponent build() {
      // Unlike the other modules, a missing ApplicationModule has no default. build() fails with
      // an IllegalStateException naming that class.
      if (applicationModule == null) {
        throw new IllegalStateException(
            ApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (browserModule == null) {
        this.browserModule = new BrowserModule();
      }
      if (helperModule == null) {
        this.helperModule = new HelperModule();
      }
      if (domainModelModule == null) {
        this.domainModelModule = new DomainModelModule();
      }
      if (settingsModule == null) {
        this.settingsModule = new SettingsModule();
      }
      if (screenshotManagerModule == null) {
        this.screenshotManagerModule = new ScreenshotManagerModule();
      }
      if (setupModule == null) {
        this.setupModule = new SetupModule();
      }
      if (analyticsModule == null) {
        this.analyticsModule = new AnalyticsModule();
      }
      return new DaggerBrowserComponent(this);
    }

    /**
     * Setting a module twice keeps the last value. Nothing is read until build().
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder browserModule(BrowserModule browserModule) {
      this.browserModule = Preconditions.checkNotNull(browserModule);
      return this;
    }

    public Builder helperModule(HelperModule helperModule) {
      this.helperModule = Preconditions.checkNotNull(helperModule);
      return this;
    }

    public Builder domainModelModule(DomainModelModule domainModelModule) {
      this.domainModelModule = Preconditions.checkNotNull(domainModelModule);
      return this;
    }

    public Builder settingsModule(SettingsModule settingsModule) {
      this.settingsModule = Preconditions.checkNotNull(settingsModule);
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

    public Builder analyticsModule(AnalyticsModule analyticsModule) {
      this.analyticsModule = Preconditions.checkNotNull(analyticsModule);
      return this;
    }

    /**
     * BillingModule provides nothing the browser uses, so it is accepted and ignored.
     */
    @Deprecated
    public Builder billingModule(BillingModule billingModule) {
      Preconditions.checkNotNull(billingModule);
      return this;
    }
  }
}
