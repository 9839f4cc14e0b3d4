/*
 * Builds the object graph behind SetupComponent. The Builder collects module instances, the
 * constructor hands them to initialize, and initialize wires one Provider per binding, each
 * created from a module factory and given the providers built before it. Most providers are
 * wrapped in DoubleCheck, so each creates its instance lazily on the first get() and reuses it for
 * the life of this component; the unwrapped ones call their module method on every get(). The two
 * public methods only read these providers, and each component built has its own separate set of
 * cached instances.
 */
package com.tools.screenshot.setup;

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
import com.tools.screenshot.screenshot.screenshoter.ScreenshoterModule;
import com.tools.screenshot.screenshot.screenshoter.ScreenshoterModule_MediaProjectionScreenshoterFactory;
import com.tools.screenshot.screenshot.screenshoter.ScreenshoterModule_RootedDevicedScreenshoterFactory;
import com.tools.screenshot.settings.ImageGenerator;
import com.tools.screenshot.settings.SettingsModule;
import com.tools.screenshot.settings.SettingsModule_CompressFormatFactory;
import com.tools.screenshot.settings.SettingsModule_ImageFormatFactory;
import com.tools.screenshot.settings.SettingsModule_ImageFormatsFactory;
import com.tools.screenshot.settings.SettingsModule_ImageGeneratorFactory;
import com.tools.screenshot.settings.SettingsModule_NotificationPriorityFactory;
import com.tools.screenshot.settings.SettingsModule_OutputDirFactory;
import com.tools.screenshot.settings.SettingsModule_ShowHeadsUpNotificationFactory;
import com.tools.screenshot.setup.ui.activities.LastCheckedPreference;
import com.tools.screenshot.setup.ui.activities.SetupActivityPresenter;
import com.tools.screenshot.setup.ui.activities.SetupActivityPresenter_MembersInjector;
import com.tools.screenshot.triggers.TriggersModule;
import com.tools.screenshot.triggers.TriggersModule_HideNotificationIconPreferenceFactory;
import com.tools.screenshot.triggers.TriggersModule_NotificationPreferenceFactory;
import com.tools.screenshot.triggers.preferences.HideNotificationIconPreference;
import com.tools.screenshot.triggers.preferences.NotificationPreference;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

/**
 * Each field holds the provider for one binding. Each is assigned once in initialize and never
 * reassigned, so cached instances live as long as this component object.
 */
public final class DaggerSetupComponent implements SetupComponent {
  private Provider<Context> context;

  private Provider<SharedPreferences> sharedPreferences;

  private Provider<BoolPreference> rootStatusPreference;

  private Provider<Boolean> isRooted;

  private Provider<ScreenshotManager> screenshotManagerProvider;

  private Provider<LastCheckedPreference> lastCheckedPreference;

  private Provider fileDao;

  private Provider imagesMediaStoreDao;

  private Provider imageDbHelper;

  private Provider<Bitmap.CompressFormat> compressFormat;

  private Provider<File> outputDir;

  private Provider<String> imageFormat;

  private Provider<ImageGenerator> imageGenerator;

  private Provider<String[]> imageFormats;

  private Provider<IDomainModel> domainModel;

  private Provider<HideNotificationIconPreference> hideNotificationIconPreference;

  private Provider<NotificationPreference> notificationPreference;

  private Provider<IPendingIntentProvider> pendingIntentProvider;

  private Provider<BoolPreference> showHeadsUpNotification;

  private Provider<Integer> notificationPriority;

  private Provider<NotificationManager> notificationManager;

  private Provider<Analytics> analytics;

  private Provider<MediaProjectionScreenshoter> mediaProjectionScreenshoter;

  private Provider<RootedDevicedScreenshoter> rootedDevicedScreenshoter;

  /**
   * Applies the six providers passed to it in initialize to a presenter's injected members; inject
   * uses it.
   */
  private MembersInjector<SetupActivityPresenter> presenterMembersInjector;

  /**
   * Private so that instances come only from Builder.build(), which has already filled in every
   * module; the assert runs only when Java assertions are enabled.
   */
  private DaggerSetupComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each factory receives the provider fields it depends on when it is
   * created, so a field must be assigned before any later line passes it in, for example
   * sharedPreferences before rootStatusPreference and rootStatusPreference before isRooted.
   * Swapping two dependent lines would pass null, which the factories' asserts catch only with
   * assertions enabled.
   */
  private void initialize(final Builder builder) {

    this.context = DoubleCheck.provider(ApplicationModule_ContextFactory.create(builder.applicationModule));

    this.sharedPreferences = DoubleCheck.provider(ApplicationModule_SharedPreferencesFactory.create(builder.applicationModule));

    // Cached, so every consumer in this component shares one BoolPreference over the same
    // SharedPreferences instance.
    this.rootStatusPreference = DoubleCheck.provider(SetupModule_RootStatusPreferenceFactory.create(builder.setupModule, sharedPreferences));

    // Not cached: each get() re-reads rootStatusPreference, so a root flag stored after startup is
    // seen by the next get() rather than a first value being reused.
    this.isRooted = SetupModule_IsRootedFactory.create(builder.setupModule, rootStatusPreference);

    this.screenshotManagerProvider = DoubleCheck.provider(ScreenshotManagerModule_ScreenshotManagerFactory.create(builder.screenshotManagerModule, context, sharedPreferences, isRooted));

    this.lastCheckedPreference = DoubleCheck.provider(SetupModule_LastCheckedPreferenceFactory.create(builder.setupModule, sharedPreferences));

    this.fileDao = DoubleCheck.provider(DomainModelModule_FileDaoFactory.create(builder.domainModelModule));

    this.imagesMediaStoreDao = DoubleCheck.provider(DomainModelModule_ImagesMediaStoreDaoFactory.create(builder.domainModelModule, context));

    this.imageDbHelper = DoubleCheck.provider(DomainModelModule_ImageDbHelperFactory.create(builder.domainModelModule, context));

    // compressFormat, outputDir and imageFormat are left uncached, so each get() asks
    // SettingsModule again using the current preferences instead of reusing an earlier result.
    this.compressFormat = SettingsModule_CompressFormatFactory.create(builder.settingsModule, sharedPreferences);

    this.outputDir = SettingsModule_OutputDirFactory.create(builder.settingsModule, sharedPreferences);

    this.imageFormat = SettingsModule_ImageFormatFactory.create(builder.settingsModule, context, sharedPreferences);

    this.imageGenerator = DoubleCheck.provider(SettingsModule_ImageGeneratorFactory.create(builder.settingsModule, outputDir, imageFormat));

    this.imageFormats = DoubleCheck.provider(SettingsModule_ImageFormatsFactory.create(builder.settingsModule, context));

    // domainModel takes the most inputs, eight providers, and all of them are assigned above; it
    // is cached so the screenshoter below and any other consumer share one instance.
    this.domainModel = DoubleCheck.provider(DomainModelModule_DomainModelFactory.create(builder.domainModelModule, context, fileDao, imagesMediaStoreDao, imageDbHelper, compressFormat, imageGenerator, screenshotManagerProvider, imageFormats));

    this.hideNotificationIconPreference = DoubleCheck.provider(TriggersModule_HideNotificationIconPreferenceFactory.create(builder.triggersModule, sharedPreferences));

    this.notificationPreference = DoubleCheck.provider(TriggersModule_NotificationPreferenceFactory.create(builder.triggersModule, sharedPreferences));

    this.pendingIntentProvider = DoubleCheck.provider(NotificationModule_PendingIntentProviderFactory.create(builder.notificationModule, context));

    this.showHeadsUpNotification = DoubleCheck.provider(SettingsModule_ShowHeadsUpNotificationFactory.create(builder.settingsModule, sharedPreferences));

    // notificationPriority is uncached like isRooted, so each get() on it queries SettingsModule
    // again against the current preferences.
    this.notificationPriority = SettingsModule_NotificationPriorityFactory.create(builder.settingsModule, sharedPreferences);

    this.notificationManager = DoubleCheck.provider(NotificationModule_NotificationProviderFactory.create(builder.notificationModule, context, hideNotificationIconPreference, notificationPreference, pendingIntentProvider, showHeadsUpNotification, notificationPriority, isRooted));

    this.analytics = DoubleCheck.provider(AnalyticsModule_AnalyticsFactory.create(builder.analyticsModule));

    // mediaProjectionScreenshoter depends on domainModel, notificationManager and analytics, which
    // is why those three are set up before it.
    this.mediaProjectionScreenshoter = DoubleCheck.provider(ScreenshoterModule_MediaProjectionScreenshoterFactory.create(builder.screenshoterModule, context, domainModel, imageGenerator, notificationManager, analytics));

    this.rootedDevicedScreenshoter = DoubleCheck.provider(ScreenshoterModule_RootedDevicedScreenshoterFactory.create(builder.screenshoterModule, imageGenerator));

    // Every provider named here must already be assigned, because the members injector keeps these
    // provider references for later inject calls.
    this.presenterMembersInjector = SetupActivityPresenter_MembersInjector.create(rootStatusPreference, lastCheckedPreference, mediaProjectionScreenshoter, rootedDevicedScreenshoter, imageFormats, imageGenerator);
  }

  /**
   * Returns the same ScreenshotManager on every call within this component, because its provider
   * is wrapped in DoubleCheck.
   */
  @Override
  public ScreenshotManager screenshotManager() {
    return screenshotManagerProvider.get();
  }

  /**
   * Fills the presenter's injected members, so call it before the presenter uses them. A second
   * presenter injected here receives the same cached instances for the DoubleCheck-wrapped
   * bindings.
   */
  @Override
  public void inject(SetupActivityPresenter presenter) {
    presenterMembersInjector.injectMembers(presenter);
  }

  /**
   * Collects module instances for one component. Only applicationModule is required; build()
   * creates a default instance for every other module left unset. Each setter returns this for
   * chaining and rejects null with a NullPointerException.
   */
  public static final class Builder {
    private SettingsModule settingsModule;

    private ScreenshoterModule screenshoterModule;

    private DomainModelModule domainModelModule;

    private TriggersModule triggersModule;

    private ScreenshotManagerModule screenshotManagerModule;

    private NotificationModule notificationModule;

    private SetupModule setupModule;

    private ApplicationModule applicationModule;

    private AnalyticsModule analyticsModule;

    private Builder() {
    }

    public SetupComponent build() {
      // ApplicationModule supplies context and sharedPreferences, which most bindings depend on,
      // and has no default here, so building without it throws IllegalStateException naming that
      // class.
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      // Defaults are stored back into this Builder, so calling build() again reuses the same
      // module objects for a second, independent component.
      if (setupModule == null) {
        this.setupModule = new SetupModule();
      }
      if (screenshotManagerModule == null) {
        this.screenshotManagerModule = new ScreenshotManagerModule();
      }
      if (domainModelModule == null) {
        this.domainModelModule = new DomainModelModule();
      }
      if (settingsModule == null) {
        this.settingsModule = new SettingsModule();
      }
      if (triggersModule == null) {
        this.triggersModule = new TriggersModule();
      }
      if (notificationModule == null) {
        this.notificationModule = new NotificationModule();
      }
      if (analyticsModule == null) {
        this.analyticsModule = new AnalyticsModule();
      }
      if (screenshoterModule == null) {
        this.screenshoterModule = new ScreenshoterModule();
      }
      return new DaggerSetupComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder settingsModule(SettingsModule settingsModule) {
      this.settingsModule = Preconditions.checkNotNull(settingsModule);
      return this;
    }

    public Builder screenshoterModule(ScreenshoterModule screenshoterModule) {
      this.screenshoterModule = Preconditions.checkNotNull(screenshoterModule);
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

    public Builder triggersModule(TriggersModule triggersModule) {
      this.triggersModule = Preconditions.checkNotNull(triggersModule);
      return this;
    }

    public Builder notificationModule(NotificationModule notificationModule) {
      this.notificationModule = Preconditions.checkNotNull(notificationModule);
      return this;
    }

    public Builder analyticsModule(AnalyticsModule analyticsModule) {
      this.analyticsModule = Preconditions.checkNotNull(analyticsModule);
      return this;
    }
  }
}
