/*
 * Wires the object graph for the image viewer screens. A builder collects one instance of each of
 * eleven modules. The component turns each module's factories into providers, and three inject
 * methods push objects from those providers into an ImageSliderActivityPresenter, an
 * ImagesFragment or an ImagesFragmentPresenter. All wiring happens once, in initialize, where each
 * provider is built from providers assigned before it, so the order of assignments follows the
 * dependency order. Providers wrapped by DoubleCheck hand out one cached instance for the life of
 * the component, while the others call their module again on every get. Callers get a component
 * only through builder(), must set the application module, call build(), and then call inject on
 * each target before that target uses its injected members.
 */
package com.tools.screenshot.viewer;

import ab.preferences.BoolPreference;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.tools.screenshot.ads.AdsModule;
import com.tools.screenshot.ads.AdsModule_AdPresenterFactory;
import com.tools.screenshot.ads.AdsModule_AdViewImageSliderFactory;
import com.tools.screenshot.ads.AdsModule_AdViewImagesFactory;
import com.tools.screenshot.ads.AdsModule_InterstitialAdEditWithOthersFactory;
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
import com.tools.screenshot.helpers.DeleteHandler;
import com.tools.screenshot.helpers.HelperModule;
import com.tools.screenshot.helpers.HelperModule_DeleteHandlerBuilderFactory;
import com.tools.screenshot.helpers.HelperModule_SettingsApplierFactory;
import com.tools.screenshot.helpers.SettingsApplier;
import com.tools.screenshot.notifications.IPendingIntentProvider;
import com.tools.screenshot.notifications.NotificationManager;
import com.tools.screenshot.notifications.NotificationModule;
import com.tools.screenshot.notifications.NotificationModule_NotificationProviderFactory;
import com.tools.screenshot.notifications.NotificationModule_PendingIntentProviderFactory;
import com.tools.screenshot.screenshot.manager.ScreenshotManager;
import com.tools.screenshot.screenshot.manager.ScreenshotManagerModule;
import com.tools.screenshot.screenshot.manager.ScreenshotManagerModule_ScreenshotManagerFactory;
import com.tools.screenshot.settings.ImageGenerator;
import com.tools.screenshot.settings.SettingsModule;
import com.tools.screenshot.settings.SettingsModule_CompressFormatFactory;
import com.tools.screenshot.settings.SettingsModule_DisplayMessageFactory;
import com.tools.screenshot.settings.SettingsModule_ImageFormatFactory;
import com.tools.screenshot.settings.SettingsModule_ImageFormatsFactory;
import com.tools.screenshot.settings.SettingsModule_ImageGeneratorFactory;
import com.tools.screenshot.settings.SettingsModule_NotificationPriorityFactory;
import com.tools.screenshot.settings.SettingsModule_OpenAfterCaptureFactory;
import com.tools.screenshot.settings.SettingsModule_OutputDirFactory;
import com.tools.screenshot.settings.SettingsModule_PlaySoundFactory;
import com.tools.screenshot.settings.SettingsModule_ShowHeadsUpNotificationFactory;
import com.tools.screenshot.settings.SettingsModule_VibrateFactory;
import com.tools.screenshot.setup.SetupModule;
import com.tools.screenshot.setup.SetupModule_IsRootedFactory;
import com.tools.screenshot.setup.SetupModule_RootStatusPreferenceFactory;
import com.tools.screenshot.triggers.TriggersModule;
import com.tools.screenshot.triggers.TriggersModule_HideNotificationIconPreferenceFactory;
import com.tools.screenshot.triggers.TriggersModule_NotificationPreferenceFactory;
import com.tools.screenshot.triggers.preferences.HideNotificationIconPreference;
import com.tools.screenshot.triggers.preferences.NotificationPreference;
import com.tools.screenshot.viewer.ui.activities.ImageSliderActivityPresenter;
import com.tools.screenshot.viewer.ui.activities.ImageSliderActivityPresenter_MembersInjector;
import com.tools.screenshot.viewer.ui.fragments.ImagesFragment;
import com.tools.screenshot.viewer.ui.fragments.ImagesFragmentPresenter;
import com.tools.screenshot.viewer.ui.fragments.ImagesFragmentPresenter_MembersInjector;
import com.tools.screenshot.viewer.ui.fragments.ImagesFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

/**
 * Holds one provider or members injector per binding. The fields are written only in initialize,
 * during construction, and are read afterwards by the inject methods.
 */
public final class DaggerViewerComponent implements ViewerComponent {
  private Provider<Context> contextProvider;
  /**
   * These three are raw Provider types because their element types are not named here. They are
   * only passed on to the domain model factory, which is why initialize suppresses unchecked
   * warnings.
   */
  private Provider fileDaoProvider;
  private Provider imagesMediaStoreProvider;
  private Provider imageDbHelperProvider;
  private Provider<SharedPreferences> sharedPreferencesProvider;
  private Provider<Bitmap.CompressFormat> compressFormatProvider;
  private Provider<File> outputDirProvider;
  private Provider<String> imageFormatProvider;
  private Provider<ImageGenerator> imageGeneratorProvider;
  private Provider<BoolPreference> rootStatusPreferenceProvider;
  private Provider<Boolean> isRootedProvider;
  private Provider<ScreenshotManager> screenshotManagerProvider;
  private Provider<String[]> imageFormatsProvider;
  private Provider<IDomainModel> domainModelProvider;
  private Provider<BillingProcessor> billingProcessorProvider;
  private Provider<Boolean> isPremiumUserProvider;
  private Provider<Analytics> analyticsProvider;
  private Provider<DeleteHandler.Builder> deleteHandlerBuilderProvider;
  private Provider<Boolean> vibrateProvider;
  private Provider<Boolean> playSoundProvider;
  private Provider<Boolean> displayMessageProvider;
  private Provider<Integer> openAfterCaptureProvider;
  private Provider<HideNotificationIconPreference> hideNotificationIconPreferenceProvider;
  private Provider<NotificationPreference> notificationPreferenceProvider;
  private Provider<IPendingIntentProvider> pendingIntentProvider;
  private Provider<BoolPreference> showHeadsUpNotificationProvider;
  private Provider<Integer> notificationPriorityProvider;
  private Provider<NotificationManager> notificationManagerProvider;
  private Provider<SettingsApplier> settingsApplierProvider;
  private Provider<AdPresenter> adPresenterProvider;
  private Provider<AdView> adViewImageSliderProvider;
  private Provider<InterstitialAd> interstitialAdEditWithOthersProvider;
  private MembersInjector<ImageSliderActivityPresenter> imageSliderActivityPresenterMembersInjector;
  private MembersInjector<ImagesFragment> imagesFragmentMembersInjector;
  private Provider<AdView> adViewImagesProvider;
  private MembersInjector<ImagesFragmentPresenter> imagesFragmentPresenterMembersInjector;

  /**
   * Reached only from Builder.build, which has already filled every module field, so initialize
   * can read each builder.xxxModule without a null check.
   */
  private DaggerViewerComponent(Builder builder) {  
    // The assert runs only when assertions are enabled. Without them, a null builder would instead
    // fail with a NullPointerException on the first builder field read in initialize.
    assert builder != null;
    initialize(builder);
  }

  /**
   * Every module field of the new Builder starts null until a setter or build fills it.
   */
  public static Builder builder() {  
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {  
    // DoubleCheck caches the first value from the wrapped factory and returns it on every later
    // get, so all consumers in this component share one Context. It comes first because most later
    // factories take contextProvider.
    this.contextProvider = DoubleCheck.provider(ApplicationModule_ContextFactory.create(builder.applicationModule));
    this.fileDaoProvider = DoubleCheck.provider(DomainModelModule_FileDaoFactory.create(builder.domainModelModule));
    this.imagesMediaStoreProvider = DoubleCheck.provider(DomainModelModule_ImagesMediaStoreDaoFactory.create(builder.domainModelModule, contextProvider));
    this.imageDbHelperProvider = DoubleCheck.provider(DomainModelModule_ImageDbHelperFactory.create(builder.domainModelModule, contextProvider));
    this.sharedPreferencesProvider = DoubleCheck.provider(ApplicationModule_SharedPreferencesFactory.create(builder.applicationModule));
    // There is no DoubleCheck on this line or the next two. Each get on compressFormatProvider,
    // outputDirProvider or imageFormatProvider calls the settings module again with the shared
    // preferences, and nothing is cached between gets.
    this.compressFormatProvider = SettingsModule_CompressFormatFactory.create(builder.settingsModule, sharedPreferencesProvider);
    this.outputDirProvider = SettingsModule_OutputDirFactory.create(builder.settingsModule, sharedPreferencesProvider);
    this.imageFormatProvider = SettingsModule_ImageFormatFactory.create(builder.settingsModule, contextProvider, sharedPreferencesProvider);
    // This needs outputDirProvider and imageFormatProvider from the lines above. Unlike those two,
    // its result is cached, so the settings module's image generator is produced at most once per
    // component.
    this.imageGeneratorProvider = DoubleCheck.provider(SettingsModule_ImageGeneratorFactory.create(builder.settingsModule, outputDirProvider, imageFormatProvider));
    this.rootStatusPreferenceProvider = DoubleCheck.provider(SetupModule_RootStatusPreferenceFactory.create(builder.setupModule, sharedPreferencesProvider));
    // This is a cached root status preference object under an uncached boolean. The preference is
    // created once, but the isRooted value is recomputed from it on each get.
    this.isRootedProvider = SetupModule_IsRootedFactory.create(builder.setupModule, rootStatusPreferenceProvider);
    // The screenshot manager depends on contextProvider, sharedPreferencesProvider and
    // isRootedProvider, which is why it is assigned only after all three.
    this.screenshotManagerProvider = DoubleCheck.provider(ScreenshotManagerModule_ScreenshotManagerFactory.create(builder.screenshotManagerModule, contextProvider, sharedPreferencesProvider, isRootedProvider));
    this.imageFormatsProvider = DoubleCheck.provider(SettingsModule_ImageFormatsFactory.create(builder.settingsModule, contextProvider));
    // Single domain model per component, built from the eight providers above. Every one of them
    // must already be assigned here.
    this.domainModelProvider = DoubleCheck.provider(DomainModelModule_DomainModelFactory.create(builder.domainModelModule, contextProvider, fileDaoProvider, imagesMediaStoreProvider, imageDbHelperProvider, compressFormatProvider, imageGeneratorProvider, screenshotManagerProvider, imageFormatsProvider));
    // The billing processor is not cached. Each get asks the billing module for a processor.
    // isPremiumUserProvider goes through it on every read, so premium status is never held by the
    // component.
    this.billingProcessorProvider = BillingModule_BillingProcessorFactory.create(builder.billingModule, contextProvider);
    this.isPremiumUserProvider = BillingModule_IsPremiumUserFactory.create(builder.billingModule, billingProcessorProvider);
    // Cached analytics is shared by the delete handler builder and by all three members injectors.
    this.analyticsProvider = DoubleCheck.provider(AnalyticsModule_AnalyticsFactory.create(builder.analyticsModule));
    // Because this is cached, every target that receives it gets the same DeleteHandler.Builder
    // instance, built from the shared analytics and domain model.
    this.deleteHandlerBuilderProvider = DoubleCheck.provider(HelperModule_DeleteHandlerBuilderFactory.create(builder.helperModule, analyticsProvider, domainModelProvider));
    // These four settings values (vibrate, play sound, display message, open after capture) are
    // read through the settings module on every get. They only feed the settings applier below.
    this.vibrateProvider = SettingsModule_VibrateFactory.create(builder.settingsModule, sharedPreferencesProvider);
    this.playSoundProvider = SettingsModule_PlaySoundFactory.create(builder.settingsModule, sharedPreferencesProvider);
    this.displayMessageProvider = SettingsModule_DisplayMessageFactory.create(builder.settingsModule, sharedPreferencesProvider);
    this.openAfterCaptureProvider = SettingsModule_OpenAfterCaptureFactory.create(builder.settingsModule, sharedPreferencesProvider);
    // The trigger preferences and the pending intent provider are cached because the cached
    // notification manager takes them at construction.
    this.hideNotificationIconPreferenceProvider = DoubleCheck.provider(TriggersModule_HideNotificationIconPreferenceFactory.create(builder.triggersModule, sharedPreferencesProvider));
    this.notificationPreferenceProvider = DoubleCheck.provider(TriggersModule_NotificationPreferenceFactory.create(builder.triggersModule, sharedPreferencesProvider));
    this.pendingIntentProvider = DoubleCheck.provider(NotificationModule_PendingIntentProviderFactory.create(builder.notificationModule, contextProvider));
    // The heads-up preference is cached, but the notification priority on the next line is not.
    this.showHeadsUpNotificationProvider = DoubleCheck.provider(SettingsModule_ShowHeadsUpNotificationFactory.create(builder.settingsModule, sharedPreferencesProvider));
    this.notificationPriorityProvider = SettingsModule_NotificationPriorityFactory.create(builder.settingsModule, sharedPreferencesProvider);
    // This takes seven providers, all assigned above: context, the two trigger preferences, the
    // pending intent provider, heads-up, priority and isRooted. Moving this line above any of them
    // would hand the factory a null field.
    this.notificationManagerProvider = DoubleCheck.provider(NotificationModule_NotificationProviderFactory.create(builder.notificationModule, contextProvider, hideNotificationIconPreferenceProvider, notificationPreferenceProvider, pendingIntentProvider, showHeadsUpNotificationProvider, notificationPriorityProvider, isRootedProvider));
    // This is not cached, so each get makes a new settings applier through the helper module. It
    // uses ten providers, including the cached domain model, image generator and notification
    // manager.
    this.settingsApplierProvider = HelperModule_SettingsApplierFactory.create(builder.helperModule, contextProvider, vibrateProvider, playSoundProvider, displayMessageProvider, domainModelProvider, outputDirProvider, imageGeneratorProvider, openAfterCaptureProvider, notificationManagerProvider);
    // The ad presenter is cached and is shared by both presenter injectors.
    this.adPresenterProvider = DoubleCheck.provider(AdsModule_AdPresenterFactory.create(builder.adsModule));
    // The slider banner and the interstitial ad are not cached and depend on
    // isPremiumUserProvider, so each get re-evaluates premium status before the ads module builds
    // the ad.
    this.adViewImageSliderProvider = AdsModule_AdViewImageSliderFactory.create(builder.adsModule, isPremiumUserProvider);
    this.interstitialAdEditWithOthersProvider = AdsModule_InterstitialAdEditWithOthersFactory.create(builder.adsModule, isPremiumUserProvider);
    // The injector keeps the field values as they are at this moment. All ten providers must
    // already be assigned, because a later reassignment of a field would not reach it.
    this.imageSliderActivityPresenterMembersInjector = ImageSliderActivityPresenter_MembersInjector.create(domainModelProvider, isPremiumUserProvider, deleteHandlerBuilderProvider, imageGeneratorProvider, compressFormatProvider, analyticsProvider, settingsApplierProvider, adPresenterProvider, adViewImageSliderProvider, interstitialAdEditWithOthersProvider);
    // The fragment itself needs only analytics, premium status and the output directory.
    this.imagesFragmentMembersInjector = ImagesFragment_MembersInjector.create(analyticsProvider, isPremiumUserProvider, outputDirProvider);
    // This is assigned after the fragment injector, which does not use it, but it must come before
    // the presenter injector on the next line, which does.
    this.adViewImagesProvider = AdsModule_AdViewImagesFactory.create(builder.adsModule, isPremiumUserProvider);
    this.imagesFragmentPresenterMembersInjector = ImagesFragmentPresenter_MembersInjector.create(domainModelProvider, deleteHandlerBuilderProvider, adViewImagesProvider, analyticsProvider, adPresenterProvider);
  }

  @Override
  public void inject(ImageSliderActivityPresenter imageSliderActivityPresenter) {  
    // Fills the presenter's injected members from the providers captured in initialize. Calling
    // this again re-injects: cached bindings give the same instances, and uncached ones such as
    // the settings applier or ad views give fresh ones.
    imageSliderActivityPresenterMembersInjector.injectMembers(imageSliderActivityPresenter);
  }

  @Override
  public void inject(ImagesFragment imagesFragment) {  
    // The fragment gets its analytics, premium flag and output directory here. It must be called
    // before the fragment reads them.
    imagesFragmentMembersInjector.injectMembers(imagesFragment);
  }

  @Override
  public void inject(ImagesFragmentPresenter imagesFragmentPresenter) {  
    // The presenter receives the same cached domain model, delete handler builder, analytics and
    // ad presenter as the slider presenter, but its own uncached banner ad view.
    imagesFragmentPresenterMembersInjector.injectMembers(imagesFragmentPresenter);
  }

  /**
   * Collects module instances before build. Only the application module has no default; every
   * other module falls back to its no-argument constructor.
   */
  public static final class Builder {
    private AdsModule adsModule;
    private ApplicationModule applicationModule;
    private DomainModelModule domainModelModule;
    private BillingModule billingModule;
    private AnalyticsModule analyticsModule;
    private HelperModule helperModule;
    private SettingsModule settingsModule;
    private SetupModule setupModule;
    private ScreenshotManagerModule screenshotManagerModule;
    private TriggersModule triggersModule;
    private NotificationModule notificationModule;

    private Builder() {  
    }

    /**
     * Fails with IllegalStateException, naming the module class, if applicationModule was never
     * set. Every other missing module is created here and stored in the builder, so calling build
     * twice gives two components that share the same module objects, including defaults made by
     * the first call.
     */
    public ViewerComponent build() {  
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      // For example, if only applicationModule and adsModule were set, this and the next eight
      // checks each create a default module, and the ads check at the end leaves the given
      // adsModule as it is.
      if (domainModelModule == null) {
        this.domainModelModule = new DomainModelModule();
      }
      if (billingModule == null) {
        this.billingModule = new BillingModule();
      }
      if (analyticsModule == null) {
        this.analyticsModule = new AnalyticsModule();
      }
      if (helperModule == null) {
        this.helperModule = new HelperModule();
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
      if (triggersModule == null) {
        this.triggersModule = new TriggersModule();
      }
      if (notificationModule == null) {
        this.notificationModule = new NotificationModule();
      }
      if (adsModule == null) {
        this.adsModule = new AdsModule();
      }
      return new DaggerViewerComponent(this);
    }

    /**
     * Each setter rejects null through Preconditions.checkNotNull, which throws
     * NullPointerException, so null can never clear a module. The last call wins, and the builder
     * is returned for chaining.
     */
    public Builder adsModule(AdsModule adsModule) {  
      this.adsModule = Preconditions.checkNotNull(adsModule);
      return this;
    }

    /**
     * This is the only module that build requires. Without it, build throws instead of creating a
     * default.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {  
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder domainModelModule(DomainModelModule domainModelModule) {  
      this.domainModelModule = Preconditions.checkNotNull(domainModelModule);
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

    public Builder helperModule(HelperModule helperModule) {  
      this.helperModule = Preconditions.checkNotNull(helperModule);
      return this;
    }

    public Builder settingsModule(SettingsModule settingsModule) {  
      this.settingsModule = Preconditions.checkNotNull(settingsModule);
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

    public Builder triggersModule(TriggersModule triggersModule) {  
      this.triggersModule = Preconditions.checkNotNull(triggersModule);
      return this;
    }

    public Builder notificationModule(NotificationModule notificationModule) {  
      this.notificationModule = Preconditions.checkNotNull(notificationModule);
      return this;
    }
  }
}
