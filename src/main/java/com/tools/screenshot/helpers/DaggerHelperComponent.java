/*
 * Builds the object graph that injects ImageSavedDialogActivityPresenter. Builder collects the
 * nine modules, requiring only ApplicationModule and creating the rest with their no-argument
 * constructors, then hands itself to the private constructor, which calls initialize once.
 * initialize wires one Provider per binding and feeds earlier providers into later factories, so
 * the fields must be assigned in dependency order. Providers wrapped in DoubleCheck build their
 * object on the first get() and reuse it for the life of this component, while the others reach
 * their module method on every get(). inject then pushes six of these providers into the presenter
 * through the members injector.
 */
package com.tools.screenshot.helpers;

import ab.preferences.BoolPreference;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.InterstitialAd;
import com.tools.screenshot.ads.AdsModule;
import com.tools.screenshot.ads.AdsModule_AdPresenterFactory;
import com.tools.screenshot.ads.AdsModule_InterstitialAdImageSavedFactory;
import com.tools.screenshot.ads.AdsModule_NativeAdCropImageSavedFactory;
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
import com.tools.screenshot.domainmodel.DomainModelModule_DomainModelFactory;
import com.tools.screenshot.domainmodel.DomainModelModule_FileDaoFactory;
import com.tools.screenshot.domainmodel.DomainModelModule_ImageDbHelperFactory;
import com.tools.screenshot.domainmodel.DomainModelModule_ImagesMediaStoreDaoFactory;
import com.tools.screenshot.domainmodel.IDomainModel;
import com.tools.screenshot.helpers.ui.activities.ImageSavedDialogActivityPresenter;
import com.tools.screenshot.helpers.ui.activities.ImageSavedDialogActivityPresenter_MembersInjector;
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
 * Each instance holds its own set of cached providers, so two components built separately share no
 * cached objects even when they are given the same module instances.
 */
public final class DaggerHelperComponent implements HelperComponent {
    /**
     * These provider fields are assigned only in initialize, so they are usable only after the
     * constructor returns.
     */
    private Provider<Analytics> analyticsProvider;
    private Provider<Context> contextProvider;
    private Provider<BillingProcessor> billingProcessorProvider;
    private Provider<Boolean> isPremiumUserProvider;
    private Provider fileDaoProvider;
    private Provider imagesMediaStoreDaoProvider;
    private Provider imageDbHelperProvider;
    private Provider<SharedPreferences> sharedPreferencesProvider;
    private Provider<Bitmap.CompressFormat> compressFormatProvider;
    private Provider<File> outputDirProvider;
    private Provider<String> imageFormatProvider;
    private Provider<ImageGenerator> provideImageGeneratorProvider;
    private Provider<BoolPreference> rootStatusPreferenceProvider;
    private Provider<Boolean> isRootedProvider;
    private Provider<ScreenshotManager> screenshotManagerProvider;
    private Provider<String[]> imageFormatsProvider;
    private Provider<IDomainModel> domainModelProvider;
    private Provider<DeleteHandler.Builder> provideDeleteHandlerBuilderProvider;
    private Provider<NativeAd> nativeAdCropImageSavedProvider;
    private Provider<InterstitialAd> interstitialAdImageSavedProvider;
    private Provider<AdPresenter> adPresenterProvider;
    /**
     * Writes six of the providers' values into an existing presenter; it is created last because
     * it needs all six.
     */
    private MembersInjector<ImageSavedDialogActivityPresenter>
            imageSavedDialogActivityPresenterMembersInjector;

    private DaggerHelperComponent(Builder builder) {
        // The assert only runs when assertions are enabled; build() always passes itself, so it
        // never hands over null.
        assert builder != null;
        initialize(builder);
    }

    /**
     * Entry point: callers must set applicationModule on the returned builder before build(), or
     * build() throws.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Suppresses the unchecked warnings from passing the untyped DAO providers into the typed
     * domain-model factory.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // Cached, and both the delete-handler builder and the presenter injector receive this same
        // provider, so they share one Analytics object.
        this.analyticsProvider =
                DoubleCheck.provider(AnalyticsModule_AnalyticsFactory.create(builder.analyticsModule));

        // The cached context provider feeds billing, the DAOs, settings and the screenshot manager
        // below; it must be assigned first because each factory captures the provider reference at
        // the moment it is created.
        this.contextProvider =
                DoubleCheck.provider(ApplicationModule_ContextFactory.create(builder.applicationModule));

        // Not wrapped in DoubleCheck, so every get() on it, including each one made through
        // isPremiumUserProvider, goes back to BillingModule.
        this.billingProcessorProvider =
                BillingModule_BillingProcessorFactory.create(builder.billingModule, contextProvider);

        // Also uncached, so the ad providers and the presenter receive the premium flag as it is
        // when each of them asks, not a value fixed at component creation.
        this.isPremiumUserProvider =
                BillingModule_IsPremiumUserFactory.create(
                        builder.billingModule, billingProcessorProvider);

        // The three DAO-level providers are cached and are passed only to the domain-model factory
        // below.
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

        // Cached preferences are the source for compress format, output dir, image format and root
        // status, so this must come before all four.
        this.sharedPreferencesProvider =
                DoubleCheck.provider(ApplicationModule_SharedPreferencesFactory.create(builder.applicationModule));

        // Compress format, output dir and image format are left uncached, so each get() on them
        // asks SettingsModule again.
        this.compressFormatProvider =
                SettingsModule_CompressFormatFactory.create(
                        builder.settingsModule, sharedPreferencesProvider);

        this.outputDirProvider =
                SettingsModule_OutputDirFactory.create(builder.settingsModule, sharedPreferencesProvider);

        this.imageFormatProvider =
                SettingsModule_ImageFormatFactory.create(
                        builder.settingsModule, contextProvider, sharedPreferencesProvider);

        // Cached: the generator is made from the output-dir and image-format providers on first
        // use and then reused.
        this.provideImageGeneratorProvider =
                DoubleCheck.provider(
                        SettingsModule_ImageGeneratorFactory.create(
                                builder.settingsModule, outputDirProvider, imageFormatProvider));

        // The preference object is cached, while isRootedProvider below is not, so each root check
        // goes back to SetupModule with this one preference object.
        this.rootStatusPreferenceProvider =
                DoubleCheck.provider(
                        SetupModule_RootStatusPreferenceFactory.create(
                                builder.setupModule, sharedPreferencesProvider));

        this.isRootedProvider =
                SetupModule_IsRootedFactory.create(builder.setupModule, rootStatusPreferenceProvider);

        // Depends on context, preferences and the root flag, so all three providers must already
        // be set when this runs; cached, so one manager serves the component.
        this.screenshotManagerProvider =
                DoubleCheck.provider(
                        ScreenshotManagerModule_ScreenshotManagerFactory.create(
                                builder.screenshotManagerModule,
                                contextProvider,
                                sharedPreferencesProvider,
                                isRootedProvider));

        // Depends only on the context and is cached.
        this.imageFormatsProvider =
                DoubleCheck.provider(
                        SettingsModule_ImageFormatsFactory.create(builder.settingsModule, contextProvider));

        // The widest node: it takes the module plus eight providers set above, so it has to come
        // after all of them, and being cached it gives the delete-handler builder the same domain
        // model each time.
        this.domainModelProvider =
                DoubleCheck.provider(
                        DomainModelModule_DomainModelFactory.create(
                                builder.domainModelModule,
                                contextProvider,
                                fileDaoProvider,
                                imagesMediaStoreDaoProvider,
                                imageDbHelperProvider,
                                compressFormatProvider,
                                provideImageGeneratorProvider,
                                screenshotManagerProvider,
                                imageFormatsProvider));

        // Cached, so every injection receives the same DeleteHandler.Builder; that builder wraps a
        // single handler, so options set by one user of it are seen by the next.
        this.provideDeleteHandlerBuilderProvider =
                DoubleCheck.provider(
                        HelperModule_DeleteHandlerBuilderFactory.create(
                                builder.helperModule, analyticsProvider, domainModelProvider));

        // Both ad providers are uncached and consult the premium flag on each get().
        this.nativeAdCropImageSavedProvider =
                AdsModule_NativeAdCropImageSavedFactory.create(builder.adsModule, isPremiumUserProvider);

        this.interstitialAdImageSavedProvider =
                AdsModule_InterstitialAdImageSavedFactory.create(
                        builder.adsModule, isPremiumUserProvider);

        // Cached and needs only the ads module.
        this.adPresenterProvider =
                DoubleCheck.provider(AdsModule_AdPresenterFactory.create(builder.adsModule));

        // Arguments go in the order the members injector's create method declares; all six
        // providers must be assigned above, since it captures them here.
        this.imageSavedDialogActivityPresenterMembersInjector =
                ImageSavedDialogActivityPresenter_MembersInjector.create(
                        analyticsProvider,
                        isPremiumUserProvider,
                        provideDeleteHandlerBuilderProvider,
                        nativeAdCropImageSavedProvider,
                        interstitialAdImageSavedProvider,
                        adPresenterProvider);
    }

    /**
     * Fills the presenter's injected members: cached providers hand out shared instances, uncached
     * ones a value made during this call.
     */
    @Override
    public void inject(ImageSavedDialogActivityPresenter presenter) {
        imageSavedDialogActivityPresenterMembersInjector.injectMembers(presenter);
    }

    /**
     * Collects module instances; each setter throws NullPointerException through Preconditions on
     * null, and calling a setter twice keeps the later module.
     */
    public static final class Builder {
        private SettingsModule settingsModule;
        private SetupModule setupModule;
        private AnalyticsModule analyticsModule;
        private ApplicationModule applicationModule;
        private BillingModule billingModule;
        private DomainModelModule domainModelModule;
        private ScreenshotManagerModule screenshotManagerModule;
        private HelperModule helperModule;
        private AdsModule adsModule;

        private Builder() {
        }

        /**
         * Fills in a default for every module except ApplicationModule, the one module without a
         * fallback; for example, a builder with only applicationModule set yields a component
         * using eight default modules.
         */
        public HelperComponent build() {
            if (analyticsModule == null) {
                this.analyticsModule = new AnalyticsModule();
            }
            if (applicationModule == null) {
                // Thrown before any module is used, so a missing application module fails here
                // rather than inside initialize.
                throw new IllegalStateException(
                        ApplicationModule.class.getCanonicalName() + " must be set");
            }
            if (billingModule == null) {
                this.billingModule = new BillingModule();
            }
            if (domainModelModule == null) {
                this.domainModelModule = new DomainModelModule();
            }
            if (settingsModule == null) {
                this.settingsModule = new SettingsModule();
            }
            if (setupModule == null) {
                this.setupModule = new SetupModule();
            }
            if (screenshotManagerModule == null) {
                this.screenshotManagerModule = new ScreenshotManagerModule();
            }
            if (helperModule == null) {
                this.helperModule = new HelperModule();
            }
            if (adsModule == null) {
                this.adsModule = new AdsModule();
            }
            // Calling build() again on the same builder gives a second component with its own
            // caches but the same module objects.
            return new DaggerHelperComponent(this);
        }

        /**
         * Required before build(); the other setters are optional.
         */
        public Builder applicationModule(ApplicationModule applicationModule) {
            this.applicationModule = Preconditions.checkNotNull(applicationModule);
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

        public Builder billingModule(BillingModule billingModule) {
            this.billingModule = Preconditions.checkNotNull(billingModule);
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

        public Builder adsModule(AdsModule adsModule) {
            this.adsModule = Preconditions.checkNotNull(adsModule);
            return this;
        }
    }
}
