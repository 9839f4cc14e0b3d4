/*
 * Builds the object graph behind DomainModelComponent. initialize creates one provider per
 * dependency, each fed the providers it needs, and the two public accessors read from them.
 * Providers wrapped in DoubleCheck create their object on the first get() and return that same
 * instance afterwards for this component. The compress format, output directory, image format and
 * rooted-flag providers are not wrapped, so each get() calls their module factory again. Only the
 * Builder can create the component, and it must be given an ApplicationModule.
 */
package com.tools.screenshot.domainmodel;

import ab.preferences.BoolPreference;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.application.ApplicationModule_ContextFactory;
import com.tools.screenshot.application.ApplicationModule_SharedPreferencesFactory;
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
import com.tools.screenshot.triggers.TriggersModule;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class DaggerDomainModelComponent implements DomainModelComponent {
  private Provider<Context> contextProvider;

  private Provider<FileOperations> fileDaoProvider;

  private Provider<MediaStoreHelper> daoProvider;

  private Provider<FavoritesDatabase> helperProvider;

  private Provider<SharedPreferences> preferencesProvider;

  private Provider<Bitmap.CompressFormat> compressFormatProvider;

  private Provider<File> outputDirProvider;

  private Provider<String> imageFormatProvider;

  private Provider<ImageGenerator> imageGeneratorProvider;

  private Provider<BoolPreference> rootStatusProvider;

  private Provider<Boolean> isRootedProvider;

  private Provider<ScreenshotManager> screenshotManagerProvider;

  private Provider<String[]> imageFormatsProvider;

  private Provider<IDomainModel> domainModelProvider;

  private DaggerDomainModelComponent(Builder builder) {
    // The assert runs only when Java assertions are enabled; build() always passes itself, so
    // builder is not null here.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is assigned after the providers it takes, so no factory receives an unassigned
   * field; moving an assignment above its dependency would pass null into that factory's create().
   */
  private void initialize(final Builder builder) {

    this.contextProvider =
        DoubleCheck.provider(ApplicationModule_ContextFactory.create(builder.applicationModule));

    this.fileDaoProvider =
        DoubleCheck.provider(DomainModelModule_FileDaoFactory.create(builder.domainModelModule));

    this.daoProvider =
        DoubleCheck.provider(
            DomainModelModule_ImagesMediaStoreDaoFactory.create(
                builder.domainModelModule, contextProvider));

    this.helperProvider =
        DoubleCheck.provider(
            DomainModelModule_ImageDbHelperFactory.create(
                builder.domainModelModule, contextProvider));

    this.preferencesProvider =
        DoubleCheck.provider(
            ApplicationModule_SharedPreferencesFactory.create(builder.applicationModule));

    // Unwrapped, so each get() runs the SettingsModule factory again instead of reusing a cached
    // result.
    this.compressFormatProvider =
        SettingsModule_CompressFormatFactory.create(builder.settingsModule, preferencesProvider);

    this.outputDirProvider =
        SettingsModule_OutputDirFactory.create(builder.settingsModule, preferencesProvider);

    this.imageFormatProvider =
        SettingsModule_ImageFormatFactory.create(
            builder.settingsModule, contextProvider, preferencesProvider);

    this.imageGeneratorProvider =
        DoubleCheck.provider(
            SettingsModule_ImageGeneratorFactory.create(
                builder.settingsModule, outputDirProvider, imageFormatProvider));

    this.rootStatusProvider =
        DoubleCheck.provider(
            SetupModule_RootStatusPreferenceFactory.create(
                builder.setupModule, preferencesProvider));

    // Recomputed on each get(), though the root-status preference object it reads is cached.
    this.isRootedProvider =
        SetupModule_IsRootedFactory.create(builder.setupModule, rootStatusProvider);

    this.screenshotManagerProvider =
        DoubleCheck.provider(
            ScreenshotManagerModule_ScreenshotManagerFactory.create(
                builder.screenshotManagerModule,
                contextProvider,
                preferencesProvider,
                isRootedProvider));

    this.imageFormatsProvider =
        DoubleCheck.provider(
            SettingsModule_ImageFormatsFactory.create(builder.settingsModule, contextProvider));

    // The domain model is cached, and DomainModelModule_DomainModelFactory.get() reads each
    // provider once per call, so the compress format and image formats it receives are those
    // yielded at the first domainModel() call.
    this.domainModelProvider =
        DoubleCheck.provider(
            DomainModelModule_DomainModelFactory.create(
                builder.domainModelModule,
                contextProvider,
                fileDaoProvider,
                daoProvider,
                helperProvider,
                compressFormatProvider,
                imageGeneratorProvider,
                screenshotManagerProvider,
                imageFormatsProvider));
  }

  /**
   * Returns the same Context on every call because its provider is DoubleCheck-wrapped.
   */
  public Context context() {
    return contextProvider.get();
  }

  public IDomainModel domainModel() {
    return domainModelProvider.get();
  }

  public static final class Builder {
    private ApplicationModule applicationModule;
    private DomainModelModule domainModelModule;
    private SettingsModule settingsModule;
    private SetupModule setupModule;
    private ScreenshotManagerModule screenshotManagerModule;

    private Builder() {}

    /**
     * Only ApplicationModule is required; the other four modules default to newly constructed
     * instances when their setter was never called.
     */
    public DomainModelComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException(
            ApplicationModule.class.getCanonicalName() + " must be set");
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
      return new DaggerDomainModelComponent(this);
    }

    /**
     * Each setter rejects null immediately with NullPointerException from
     * Preconditions.checkNotNull, before build() is reached.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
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

    /**
     * Still rejects null but discards its argument, since no binding in this component uses
     * TriggersModule.
     */
    @Deprecated
    public Builder triggersModule(TriggersModule triggersModule) {
      Preconditions.checkNotNull(triggersModule);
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
  }
}
