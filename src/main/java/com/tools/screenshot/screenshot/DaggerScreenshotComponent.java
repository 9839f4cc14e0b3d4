/*
 * Builds the object graph behind ScreenshotComponent: the Builder gathers ten modules,
 * initialize() links each module's factory to the providers it depends on, and the three interface
 * methods read from those links. Nothing is created until a get() runs, starting from inject(),
 * settingsApplier() or stopServiceOnScreenOff(). Scoped objects belong to one component instance,
 * so every build() call yields a separate graph with its own ScreenshotManager, domain model,
 * notification manager and triggers.
 */
package com.tools.screenshot.screenshot;

import ab.preferences.BoolPreference;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.analytics.AnalyticsModule;
import com.tools.screenshot.analytics.AnalyticsModule_AnalyticsFactory;
import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.application.ApplicationModule_ContextFactory;
import com.tools.screenshot.application.ApplicationModule_SharedPreferencesFactory;
import com.tools.screenshot.domainmodel.DomainModelModule;
import com.tools.screenshot.domainmodel.DomainModelModule_DomainModelFactory;
import com.tools.screenshot.domainmodel.DomainModelModule_FileDaoFactory;
import com.tools.screenshot.domainmodel.DomainModelModule_ImageDbHelperFactory;
import com.tools.screenshot.domainmodel.DomainModelModule_ImagesMediaStoreDaoFactory;
import com.tools.screenshot.domainmodel.IDomainModel;
import com.tools.screenshot.helpers.HelperModule;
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
import com.tools.screenshot.screenshot.screenshoter.MediaProjectionScreenshoter;
import com.tools.screenshot.screenshot.screenshoter.RootedDevicedScreenshoter;
import com.tools.screenshot.screenshot.screenshoter.Screenshoter;
import com.tools.screenshot.screenshot.screenshoter.ScreenshoterModule;
import com.tools.screenshot.screenshot.screenshoter.ScreenshoterModule_MediaProjectionScreenshoterFactory;
import com.tools.screenshot.screenshot.screenshoter.ScreenshoterModule_RootedDevicedScreenshoterFactory;
import com.tools.screenshot.screenshot.screenshoter.ScreenshoterModule_ScreenshoterFactory;
import com.tools.screenshot.screenshot.services.ScreenshotTriggersService;
import com.tools.screenshot.screenshot.services.ScreenshotTriggersService_MembersInjector;
import com.tools.screenshot.settings.ImageGenerator;
import com.tools.screenshot.settings.SettingsModule;
import com.tools.screenshot.settings.SettingsModule_CompressFormatFactory;
import com.tools.screenshot.settings.SettingsModule_DelayInMillisFactory;
import com.tools.screenshot.settings.SettingsModule_DisplayMessageFactory;
import com.tools.screenshot.settings.SettingsModule_ImageFormatFactory;
import com.tools.screenshot.settings.SettingsModule_ImageFormatsFactory;
import com.tools.screenshot.settings.SettingsModule_ImageGeneratorFactory;
import com.tools.screenshot.settings.SettingsModule_NotificationPriorityFactory;
import com.tools.screenshot.settings.SettingsModule_OpenAfterCaptureFactory;
import com.tools.screenshot.settings.SettingsModule_OutputDirFactory;
import com.tools.screenshot.settings.SettingsModule_PlaySoundFactory;
import com.tools.screenshot.settings.SettingsModule_PrimaryColorFactory;
import com.tools.screenshot.settings.SettingsModule_ShowHeadsUpNotificationFactory;
import com.tools.screenshot.settings.SettingsModule_StopServiceOnScreenOffFactory;
import com.tools.screenshot.settings.SettingsModule_VibrateFactory;
import com.tools.screenshot.setup.SetupModule;
import com.tools.screenshot.setup.SetupModule_IsRootedFactory;
import com.tools.screenshot.setup.SetupModule_RootStatusPreferenceFactory;
import com.tools.screenshot.triggers.ButtonsComboTrigger;
import com.tools.screenshot.triggers.NotificationTrigger;
import com.tools.screenshot.triggers.OverlayButtonTrigger;
import com.tools.screenshot.triggers.ShakeDeviceTrigger;
import com.tools.screenshot.triggers.TriggersModule;
import com.tools.screenshot.triggers.TriggersModule_ButtonsComboPreferenceFactory;
import com.tools.screenshot.triggers.TriggersModule_ButtonsComboTriggerFactory;
import com.tools.screenshot.triggers.TriggersModule_DirPathsFactory;
import com.tools.screenshot.triggers.TriggersModule_HideNotificationIconPreferenceFactory;
import com.tools.screenshot.triggers.TriggersModule_ImageObserverFactory;
import com.tools.screenshot.triggers.TriggersModule_NotificationPreferenceFactory;
import com.tools.screenshot.triggers.TriggersModule_NotificationTriggerFactory;
import com.tools.screenshot.triggers.TriggersModule_OverlayButtonOpacityPreferenceFactory;
import com.tools.screenshot.triggers.TriggersModule_OverlayButtonPreferenceFactory;
import com.tools.screenshot.triggers.TriggersModule_OverlayButtonSizePreferenceFactory;
import com.tools.screenshot.triggers.TriggersModule_OverlayButtonTriggerFactory;
import com.tools.screenshot.triggers.TriggersModule_ShakeDeviceTriggerFactory;
import com.tools.screenshot.triggers.TriggersModule_ShakeForcePreferenceFactory;
import com.tools.screenshot.triggers.TriggersModule_ShakePreferenceFactory;
import com.tools.screenshot.triggers.preferences.ButtonsComboPreference;
import com.tools.screenshot.triggers.preferences.HideNotificationIconPreference;
import com.tools.screenshot.triggers.preferences.NotificationPreference;
import com.tools.screenshot.triggers.preferences.OverlayButtonOpacityPreference;
import com.tools.screenshot.triggers.preferences.OverlayButtonPreference;
import com.tools.screenshot.triggers.preferences.OverlayButtonSizePreference;
import com.tools.screenshot.triggers.preferences.ShakeForcePreference;
import com.tools.screenshot.triggers.preferences.ShakePreference;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

/**
 * Wires the ScreenshotComponent bindings. Providers wrapped in DoubleCheck.provider build their
 * object once per component; the others call their module method on every get(), so the settings
 * read through them are current when the component (or the service using it) asks.
 */
public final class DaggerScreenshotComponent implements ScreenshotComponent {
  /**
   * Scoped, so every binding that takes a Context gets the same object from this component.
   */
  private Provider<Context> contextProvider;

  /**
   * Scoped: one SharedPreferences underlies every preference and setting binding below.
   */
  private Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * The single root-status preference object that every isRooted get() reads through.
   */
  private Provider<BoolPreference> rootStatusPreferenceProvider;

  /**
   * Unscoped: each get() asks the module again with the scoped root-status preference instead of
   * caching the first answer.
   */
  private Provider<Boolean> isRootedProvider;

  /**
   * One per component; the domain model and the service's injector receive this same provider, so
   * both use one ScreenshotManager.
   */
  private Provider<ScreenshotManager> screenshotManagerProvider;

  /**
   * Raw Provider with no type argument; passing it on is what the unchecked suppression on
   * initialize() covers.
   */
  @SuppressWarnings("rawtypes")
  private Provider fileDaoProvider;

  @SuppressWarnings("rawtypes")
  private Provider imagesMediaStoreDaoProvider;

  @SuppressWarnings("rawtypes")
  private Provider imageDbHelperProvider;

  private Provider<Bitmap.CompressFormat> compressFormatProvider;

  private Provider<File> outputDirProvider;

  private Provider<String> imageFormatProvider;

  private Provider<ImageGenerator> imageGeneratorProvider;

  /**
   * Scoped, unlike imageFormatProvider: the array is built once, while the single format is asked
   * for again on each get().
   */
  private Provider<String[]> imageFormatsProvider;

  private Provider<IDomainModel> domainModelProvider;

  private Provider<String[]> dirPathsProvider;

  @SuppressWarnings("rawtypes")
  private Provider imageObserverProvider;

  /**
   * All eight trigger preference objects are scoped and built over the same SharedPreferences.
   */
  private Provider<ButtonsComboPreference> buttonsComboPreferenceProvider;

  private Provider<OverlayButtonPreference> overlayButtonPreferenceProvider;

  private Provider<OverlayButtonOpacityPreference> overlayButtonOpacityPreferenceProvider;

  private Provider<OverlayButtonSizePreference> overlayButtonSizePreferenceProvider;

  private Provider<NotificationPreference> notificationPreferenceProvider;

  private Provider<HideNotificationIconPreference> hideNotificationIconPreferenceProvider;

  private Provider<ShakePreference> shakePreferenceProvider;

  private Provider<ShakeForcePreference> shakeForcePreferenceProvider;

  private Provider<Integer> primaryColorProvider;

  private Provider<ButtonsComboTrigger> buttonsComboTriggerProvider;

  private Provider<OverlayButtonTrigger> overlayButtonTriggerProvider;

  private Provider<ShakeDeviceTrigger> shakeDeviceTriggerProvider;

  /**
   * Scoped; the notification manager is its only consumer.
   */
  private Provider<IPendingIntentProvider> pendingIntentProvider;

  private Provider<BoolPreference> showHeadsUpNotificationProvider;

  private Provider<Integer> notificationPriorityProvider;

  private Provider<NotificationManager> notificationManagerProvider;

  private Provider<NotificationTrigger> notificationTriggerProvider;

  private Provider<Analytics> analyticsProvider;

  private Provider<RootedDevicedScreenshoter> rootedDevicedScreenshoterProvider;

  private Provider<MediaProjectionScreenshoter> mediaProjectionScreenshoterProvider;

  /**
   * Unscoped: each get() asks the module again, handing it the root-status provider and both
   * scoped screenshoters.
   */
  private Provider<Screenshoter> screenshoterProvider;

  /**
   * vibrate, playSound, displayMessage and openAfterCapture are unscoped and consumed only by the
   * settings applier.
   */
  private Provider<Boolean> vibrateProvider;

  private Provider<Boolean> playSoundProvider;

  private Provider<Boolean> displayMessageProvider;

  private Provider<Integer> openAfterCaptureProvider;

  /**
   * Unscoped, so settingsApplier() and the service's injector each get the result of a fresh
   * module call.
   */
  private Provider<SettingsApplier> settingsApplierProvider;

  private Provider<Long> delayInMillisProvider;

  private Provider<Boolean> stopServiceOnScreenOffProvider;

  /**
   * Created last in initialize(), after all ten providers it receives have been assigned.
   */
  private MembersInjector<ScreenshotTriggersService> screenshotTriggersServiceMembersInjector;

  /**
   * Private: instances come only from Builder.build(), which has already filled in every module.
   */
  private DaggerScreenshotComponent(Builder builder) {
    assert builder != null;
    // Runs inside the constructor, so every provider field is set before any method of the
    // component can be called.
    initialize(builder);
  }

  /**
   * The returned builder must be given an ApplicationModule before build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Only links factories; objects are built on the first get(). A field must be assigned before a
   * later line hands it on.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Context and SharedPreferences are the roots that many of the bindings below hang on.
    this.contextProvider = DoubleCheck.provider(ApplicationModule_ContextFactory.create(builder.applicationModule));
    this.sharedPreferencesProvider = DoubleCheck.provider(ApplicationModule_SharedPreferencesFactory.create(builder.applicationModule));
    this.rootStatusPreferenceProvider = DoubleCheck.provider(SetupModule_RootStatusPreferenceFactory.create(builder.setupModule, sharedPreferencesProvider));
    // isRooted feeds the screenshot manager, the overlay and shake triggers, the notification
    // manager and the screenshoter choice.
    this.isRootedProvider = SetupModule_IsRootedFactory.create(builder.setupModule, rootStatusPreferenceProvider);
    this.screenshotManagerProvider = DoubleCheck.provider(ScreenshotManagerModule_ScreenshotManagerFactory.create(builder.screenshotManagerModule, contextProvider, sharedPreferencesProvider, isRootedProvider));
    this.fileDaoProvider = DoubleCheck.provider(DomainModelModule_FileDaoFactory.create(builder.domainModelModule));
    this.imagesMediaStoreDaoProvider = DoubleCheck.provider(DomainModelModule_ImagesMediaStoreDaoFactory.create(builder.domainModelModule, contextProvider));
    this.imageDbHelperProvider = DoubleCheck.provider(DomainModelModule_ImageDbHelperFactory.create(builder.domainModelModule, contextProvider));
    // compressFormat, outputDir and imageFormat are unscoped, while their consumers, the image
    // generator and the domain model, are scoped and built once per component.
    this.compressFormatProvider = SettingsModule_CompressFormatFactory.create(builder.settingsModule, sharedPreferencesProvider);
    this.outputDirProvider = SettingsModule_OutputDirFactory.create(builder.settingsModule, sharedPreferencesProvider);
    this.imageFormatProvider = SettingsModule_ImageFormatFactory.create(builder.settingsModule, contextProvider, sharedPreferencesProvider);
    // The one generator is shared by the domain model, both screenshoters and the settings
    // applier.
    this.imageGeneratorProvider = DoubleCheck.provider(SettingsModule_ImageGeneratorFactory.create(builder.settingsModule, outputDirProvider, imageFormatProvider));
    this.imageFormatsProvider = DoubleCheck.provider(SettingsModule_ImageFormatsFactory.create(builder.settingsModule, contextProvider));
    // Takes eight providers, so the first get() on the domain model is when the DAOs, DB helper,
    // generator and manager get built if nothing built them earlier.
    this.domainModelProvider = DoubleCheck.provider(DomainModelModule_DomainModelFactory.create(builder.domainModelModule, contextProvider, fileDaoProvider, imagesMediaStoreDaoProvider, imageDbHelperProvider, compressFormatProvider, imageGeneratorProvider, screenshotManagerProvider, imageFormatsProvider));
    // Built from the module alone; the image observer is its only consumer.
    this.dirPathsProvider = DoubleCheck.provider(TriggersModule_DirPathsFactory.create(builder.triggersModule));
    // Built from the directory paths and the domain model, and passed on only to the buttons-combo
    // trigger.
    this.imageObserverProvider = DoubleCheck.provider(TriggersModule_ImageObserverFactory.create(builder.triggersModule, contextProvider, dirPathsProvider, domainModelProvider));
    this.buttonsComboPreferenceProvider = DoubleCheck.provider(TriggersModule_ButtonsComboPreferenceFactory.create(builder.triggersModule, sharedPreferencesProvider));
    this.overlayButtonPreferenceProvider = DoubleCheck.provider(TriggersModule_OverlayButtonPreferenceFactory.create(builder.triggersModule, sharedPreferencesProvider));
    this.overlayButtonOpacityPreferenceProvider = DoubleCheck.provider(TriggersModule_OverlayButtonOpacityPreferenceFactory.create(builder.triggersModule, sharedPreferencesProvider));
    this.overlayButtonSizePreferenceProvider = DoubleCheck.provider(TriggersModule_OverlayButtonSizePreferenceFactory.create(builder.triggersModule, sharedPreferencesProvider));
    this.notificationPreferenceProvider = DoubleCheck.provider(TriggersModule_NotificationPreferenceFactory.create(builder.triggersModule, sharedPreferencesProvider));
    this.hideNotificationIconPreferenceProvider = DoubleCheck.provider(TriggersModule_HideNotificationIconPreferenceFactory.create(builder.triggersModule, sharedPreferencesProvider));
    this.shakePreferenceProvider = DoubleCheck.provider(TriggersModule_ShakePreferenceFactory.create(builder.triggersModule, sharedPreferencesProvider));
    this.shakeForcePreferenceProvider = DoubleCheck.provider(TriggersModule_ShakeForcePreferenceFactory.create(builder.triggersModule, sharedPreferencesProvider));
    // Unscoped; the overlay-button trigger is its only consumer.
    this.primaryColorProvider = SettingsModule_PrimaryColorFactory.create(builder.settingsModule, contextProvider, sharedPreferencesProvider);
    this.buttonsComboTriggerProvider = DoubleCheck.provider(TriggersModule_ButtonsComboTriggerFactory.create(builder.triggersModule, buttonsComboPreferenceProvider, imageObserverProvider));
    this.overlayButtonTriggerProvider = DoubleCheck.provider(TriggersModule_OverlayButtonTriggerFactory.create(builder.triggersModule, overlayButtonPreferenceProvider, overlayButtonOpacityPreferenceProvider, overlayButtonSizePreferenceProvider, isRootedProvider, primaryColorProvider));
    this.shakeDeviceTriggerProvider = DoubleCheck.provider(TriggersModule_ShakeDeviceTriggerFactory.create(builder.triggersModule, contextProvider, shakePreferenceProvider, shakeForcePreferenceProvider, isRootedProvider));
    this.pendingIntentProvider = DoubleCheck.provider(NotificationModule_PendingIntentProviderFactory.create(builder.notificationModule, contextProvider));
    // Scoped because it yields a BoolPreference object, not a value.
    this.showHeadsUpNotificationProvider = DoubleCheck.provider(SettingsModule_ShowHeadsUpNotificationFactory.create(builder.settingsModule, sharedPreferencesProvider));
    // Unscoped like the other setting values, while showHeadsUp above is a scoped preference
    // object.
    this.notificationPriorityProvider = SettingsModule_NotificationPriorityFactory.create(builder.settingsModule, sharedPreferencesProvider);
    // One notification manager per component, shared by the notification trigger, the
    // media-projection screenshoter, the settings applier and the service.
    this.notificationManagerProvider = DoubleCheck.provider(NotificationModule_NotificationProviderFactory.create(builder.notificationModule, contextProvider, hideNotificationIconPreferenceProvider, notificationPreferenceProvider, pendingIntentProvider, showHeadsUpNotificationProvider, notificationPriorityProvider, isRootedProvider));
    this.notificationTriggerProvider = DoubleCheck.provider(TriggersModule_NotificationTriggerFactory.create(builder.triggersModule, notificationPreferenceProvider, notificationManagerProvider));
    // Analytics goes to the media-projection screenshoter and to the service.
    this.analyticsProvider = DoubleCheck.provider(AnalyticsModule_AnalyticsFactory.create(builder.analyticsModule));
    // The rooted screenshoter needs only the image generator; the media-projection one also needs
    // the domain model, notifications and analytics.
    this.rootedDevicedScreenshoterProvider = DoubleCheck.provider(ScreenshoterModule_RootedDevicedScreenshoterFactory.create(builder.screenshoterModule, imageGeneratorProvider));
    this.mediaProjectionScreenshoterProvider = DoubleCheck.provider(ScreenshoterModule_MediaProjectionScreenshoterFactory.create(builder.screenshoterModule, contextProvider, domainModelProvider, imageGeneratorProvider, notificationManagerProvider, analyticsProvider));
    this.screenshoterProvider = ScreenshoterModule_ScreenshoterFactory.create(builder.screenshoterModule, isRootedProvider, rootedDevicedScreenshoterProvider, mediaProjectionScreenshoterProvider);
    this.vibrateProvider = SettingsModule_VibrateFactory.create(builder.settingsModule, sharedPreferencesProvider);
    this.playSoundProvider = SettingsModule_PlaySoundFactory.create(builder.settingsModule, sharedPreferencesProvider);
    this.displayMessageProvider = SettingsModule_DisplayMessageFactory.create(builder.settingsModule, sharedPreferencesProvider);
    this.openAfterCaptureProvider = SettingsModule_OpenAfterCaptureFactory.create(builder.settingsModule, sharedPreferencesProvider);
    this.settingsApplierProvider = HelperModule_SettingsApplierFactory.create(builder.helperModule, contextProvider, vibrateProvider, playSoundProvider, displayMessageProvider, domainModelProvider, outputDirProvider, imageGeneratorProvider, openAfterCaptureProvider, notificationManagerProvider);
    // The service's injector is its only consumer.
    this.delayInMillisProvider = SettingsModule_DelayInMillisFactory.create(builder.settingsModule, sharedPreferencesProvider);
    // Consumed only by stopServiceOnScreenOff(), which thus asks the module again on each call.
    this.stopServiceOnScreenOffProvider = SettingsModule_StopServiceOnScreenOffFactory.create(builder.settingsModule, sharedPreferencesProvider);
    // Positional, in the order of the service's injected fields.
    this.screenshotTriggersServiceMembersInjector = ScreenshotTriggersService_MembersInjector.create(overlayButtonTriggerProvider, shakeDeviceTriggerProvider, screenshoterProvider, buttonsComboTriggerProvider, notificationTriggerProvider, notificationManagerProvider, settingsApplierProvider, delayInMillisProvider, screenshotManagerProvider, analyticsProvider);
  }

  /**
   * Must run before the service touches its injected fields; a second service injected from this
   * component gets the same scoped triggers, manager and analytics.
   */
  @Override
  public void inject(ScreenshotTriggersService service) {
    screenshotTriggersServiceMembersInjector.injectMembers(service);
  }

  @Override
  public SettingsApplier settingsApplier() {
    // Unscoped, so each call runs the module method again; two calls need not return the same
    // applier.
    return settingsApplierProvider.get();
  }

  @Override
  public boolean stopServiceOnScreenOff() {
    // Auto-unboxes the Boolean, so a null from the module would throw NullPointerException here.
    return stopServiceOnScreenOffProvider.get();
  }

  /**
   * Only applicationModule is required; every other module left unset gets a no-argument default
   * in build().
   */
  public static final class Builder {
    /**
     * The only module build() cannot create itself, since it is constructed from a Context.
     */
    private ApplicationModule applicationModule;

    private TriggersModule triggersModule;

    private ScreenshoterModule screenshoterModule;

    private NotificationModule notificationModule;

    private SettingsModule settingsModule;

    private HelperModule helperModule;

    private DomainModelModule domainModelModule;

    private ScreenshotManagerModule screenshotManagerModule;

    private SetupModule setupModule;

    private AnalyticsModule analyticsModule;

    private Builder() {
    }

    /**
     * Each call builds a new component with its own scoped objects, so two calls give two separate
     * ScreenshotManagers, domain models and notification managers.
     */
    public ScreenshotComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      // Defaults are created only for modules the caller did not set; a module set earlier is
      // kept.
      if (triggersModule == null) {
        this.triggersModule = new TriggersModule();
      }
      if (screenshoterModule == null) {
        this.screenshoterModule = new ScreenshoterModule();
      }
      if (notificationModule == null) {
        this.notificationModule = new NotificationModule();
      }
      if (settingsModule == null) {
        this.settingsModule = new SettingsModule();
      }
      if (helperModule == null) {
        this.helperModule = new HelperModule();
      }
      if (domainModelModule == null) {
        this.domainModelModule = new DomainModelModule();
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
      return new DaggerScreenshotComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // Fails at once with NullPointerException on null instead of later, when a factory uses the
      // module.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder triggersModule(TriggersModule triggersModule) {
      // Same null check; a module set here replaces the default build() would otherwise create.
      this.triggersModule = Preconditions.checkNotNull(triggersModule);
      return this;
    }

    public Builder screenshoterModule(ScreenshoterModule screenshoterModule) {
      this.screenshoterModule = Preconditions.checkNotNull(screenshoterModule);
      return this;
    }

    public Builder notificationModule(NotificationModule notificationModule) {
      this.notificationModule = Preconditions.checkNotNull(notificationModule);
      return this;
    }

    public Builder settingsModule(SettingsModule settingsModule) {
      this.settingsModule = Preconditions.checkNotNull(settingsModule);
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
  }
}
