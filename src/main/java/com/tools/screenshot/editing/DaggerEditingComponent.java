/*
 * Builds and holds the object graph for the screenshot editing screens. The Builder collects
 * module instances, initialize links one Provider per dependency, and each inject method passes a
 * screen or presenter to a MembersInjector that fills its fields from those providers. Providers
 * wrapped in DoubleCheck run their module method on the first get() and return that same object
 * afterwards, so every consumer of one component instance shares it. Unwrapped providers go back
 * to their module on every get(). initialize itself calls no get(), so no module method runs until
 * an injection needs a value.
 */
package com.tools.screenshot.editing;

import ab.preferences.BoolPreference;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.facebook.ads.NativeAd;
import com.tools.screenshot.ads.AdsModule;
import com.tools.screenshot.ads.AdsModule_AdPresenterFactory;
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
import com.tools.screenshot.editing.preferences.BrushBlurPreference;
import com.tools.screenshot.editing.preferences.BrushColorPreference;
import com.tools.screenshot.editing.preferences.BrushDrawerPreference;
import com.tools.screenshot.editing.preferences.BrushOpacityPreference;
import com.tools.screenshot.editing.preferences.BrushSizePreference;
import com.tools.screenshot.editing.preferences.TextBoldPreference;
import com.tools.screenshot.editing.preferences.TextColorPreference;
import com.tools.screenshot.editing.preferences.TextOpacityPreference;
import com.tools.screenshot.editing.preferences.TextPreference;
import com.tools.screenshot.editing.preferences.TextSizePreference;
import com.tools.screenshot.editing.ui.activities.CropActivity;
import com.tools.screenshot.editing.ui.activities.CropActivity_MembersInjector;
import com.tools.screenshot.editing.ui.fragments.AbstractBitmapSaverPresenter;
import com.tools.screenshot.editing.ui.fragments.AbstractBitmapSaverPresenter_MembersInjector;
import com.tools.screenshot.editing.ui.fragments.ApplyFiltersFragmentPresenter;
import com.tools.screenshot.editing.ui.fragments.ApplyFiltersFragmentPresenter_MembersInjector;
import com.tools.screenshot.editing.ui.fragments.CanvasFragment;
import com.tools.screenshot.editing.ui.fragments.CanvasFragmentPresenter;
import com.tools.screenshot.editing.ui.fragments.CanvasFragmentPresenter_MembersInjector;
import com.tools.screenshot.editing.ui.fragments.CanvasFragment_MembersInjector;
import com.tools.screenshot.editing.ui.fragments.DrawBrushSettingsFragment;
import com.tools.screenshot.editing.ui.fragments.DrawBrushSettingsFragment_MembersInjector;
import com.tools.screenshot.editing.ui.fragments.DrawTextSettingsFragment;
import com.tools.screenshot.editing.ui.fragments.DrawTextSettingsFragment_MembersInjector;
import com.tools.screenshot.helpers.DeleteHandler;
import com.tools.screenshot.helpers.HelperModule;
import com.tools.screenshot.helpers.HelperModule_ChangesNotSavedDialogFactory;
import com.tools.screenshot.helpers.HelperModule_DeleteHandlerBuilderFactory;
import com.tools.screenshot.helpers.HelperModule_SaveBitmapBuilderFactory;
import com.tools.screenshot.helpers.SaveBitmapHandler;
import com.tools.screenshot.helpers.ui.dialogs.ChangesNotSavedDialog;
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

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

/**
 * Instances come only from Builder.build(), because the constructor is private and receives a
 * Builder whose modules are already filled in.
 */
public final class DaggerEditingComponent implements EditingComponent {
  /**
   * Cached Context from ApplicationModule. It feeds most providers below, so initialize assigns it
   * first.
   */
  private Provider<Context> contextProvider;

  /**
   * This field and the next two have no type argument. They are only passed to
   * DomainModelModule_DomainModelFactory, and nothing in this class reads their values.
   */
  private Provider fileDaoProvider;

  private Provider imagesMediaStoreDaoProvider;

  private Provider imageDbHelperProvider;

  /**
   * One cached SharedPreferences object, passed to every settings, setup and editing preference
   * factory. They all receive the same instance.
   */
  private Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Not cached: each get() is a new call into SettingsModule with the shared preferences, not a
   * stored value.
   */
  private Provider<Bitmap.CompressFormat> compressFormatProvider;

  /**
   * Also not cached, like the image format below. Both feed the cached imageGeneratorProvider.
   */
  private Provider<File> outputDirProvider;

  private Provider<String> imageFormatProvider;

  /**
   * Cached. Once the generator exists it is never rebuilt, even if outputDirProvider or
   * imageFormatProvider would now return different values.
   */
  private Provider<ImageGenerator> imageGeneratorProvider;

  /**
   * The root status preference is cached, but the isRooted flag built on it is not. Each read of
   * the flag calls SetupModule again against that one preference object.
   */
  private Provider<BoolPreference> rootStatusPreferenceProvider;

  private Provider<Boolean> isRootedProvider;

  private Provider<ScreenshotManager> screenshotManagerProvider;

  /**
   * Cached, so every consumer in this component receives the same array object.
   */
  private Provider<String[]> imageFormatsProvider;

  /**
   * Cached, so the domain model's module method runs at most once per component, however many
   * injectors ask for it.
   */
  private Provider<IDomainModel> domainModelProvider;

  /**
   * Both handler builders are cached. Every presenter injected by this component gets the same
   * SaveBitmapHandler.Builder and the same DeleteHandler.Builder object.
   */
  private Provider<SaveBitmapHandler.Builder> saveBitmapHandlerBuilderProvider;

  /**
   * One Analytics instance shared by all four injectors that take it.
   */
  private Provider<Analytics> analyticsProvider;

  private Provider<DeleteHandler.Builder> deleteHandlerBuilderProvider;

  /**
   * Neither the billing processor nor the premium flag is cached. Every injection that needs the
   * flag makes a fresh call into BillingModule instead of reusing an earlier answer.
   */
  private Provider<BillingProcessor> billingProcessorProvider;

  private Provider<Boolean> isPremiumUserProvider;

  /**
   * Sets the three fields shared by the bitmap-saving presenters: save builder, delete builder and
   * premium flag.
   */
  private MembersInjector<AbstractBitmapSaverPresenter> abstractBitmapSaverPresenterMembersInjector;

  /**
   * The five text preference providers are cached. DrawTextSettingsFragment and
   * CanvasFragmentPresenter receive the very same objects from them.
   */
  private Provider<TextColorPreference> textColorPreferenceProvider;

  private Provider<TextOpacityPreference> textOpacityPreferenceProvider;

  private Provider<TextPreference> textPreferenceProvider;

  private Provider<TextSizePreference> textSizePreferenceProvider;

  private Provider<TextBoldPreference> textBoldPreferenceProvider;

  private MembersInjector<DrawTextSettingsFragment> drawTextSettingsFragmentMembersInjector;

  /**
   * The five brush preference providers are cached the same way. DrawBrushSettingsFragment and
   * CanvasFragmentPresenter share each object.
   */
  private Provider<BrushBlurPreference> brushBlurPreferenceProvider;

  private Provider<BrushSizePreference> brushSizePreferenceProvider;

  private Provider<BrushOpacityPreference> brushOpacityPreferenceProvider;

  private Provider<BrushDrawerPreference> brushDrawerPreferenceProvider;

  private Provider<BrushColorPreference> brushColorPreferenceProvider;

  private MembersInjector<DrawBrushSettingsFragment> drawBrushSettingsFragmentMembersInjector;

  /**
   * One dialog object, handed to both CanvasFragmentPresenter and ApplyFiltersFragmentPresenter.
   */
  private Provider<ChangesNotSavedDialog> changesNotSavedDialogProvider;

  private MembersInjector<CanvasFragmentPresenter> canvasFragmentPresenterMembersInjector;

  private MembersInjector<CanvasFragment> canvasFragmentMembersInjector;

  private Provider<AdPresenter> adPresenterProvider;

  /**
   * Not cached. Each CropActivity injection asks AdsModule again, with the premium flag as it is
   * read at that moment.
   */
  private Provider<NativeAd> nativeAdCropImageSavedProvider;

  private MembersInjector<CropActivity> cropActivityMembersInjector;

  private MembersInjector<ApplyFiltersFragmentPresenter>
      applyFiltersFragmentPresenterMembersInjector;

  /**
   * The assert only runs when the JVM has assertions enabled. build() never passes null here.
   */
  private DaggerEditingComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Each call returns a new Builder. Modules set on one Builder are not seen by another.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fields are assigned in dependency order. Each create call captures the provider objects as
   * they stand at that moment, so a provider must be assigned before any later line passes it on.
   * Otherwise the factory would hold null and fail on its first get().
   */
  private void initialize(final Builder builder) {

    // DoubleCheck.provider turns a factory into a per-component singleton: the first get() runs
    // the module method, and later calls return that stored object.
    this.contextProvider =
        DoubleCheck.provider(ApplicationModule_ContextFactory.create(builder.applicationModule));

    this.fileDaoProvider =
        DoubleCheck.provider(DomainModelModule_FileDaoFactory.create(builder.domainModelModule));

    this.imagesMediaStoreDaoProvider =
        DoubleCheck.provider(
            DomainModelModule_ImagesMediaStoreDaoFactory.create(
                builder.domainModelModule, contextProvider));

    this.imageDbHelperProvider =
        DoubleCheck.provider(
            DomainModelModule_ImageDbHelperFactory.create(builder.domainModelModule, contextProvider));

    this.sharedPreferencesProvider =
        DoubleCheck.provider(
            ApplicationModule_SharedPreferencesFactory.create(builder.applicationModule));

    // Left unwrapped, so every consumer's get() calls SettingsModule again with the current shared
    // preferences object.
    this.compressFormatProvider =
        SettingsModule_CompressFormatFactory.create(builder.settingsModule, sharedPreferencesProvider);

    this.outputDirProvider =
        SettingsModule_OutputDirFactory.create(builder.settingsModule, sharedPreferencesProvider);

    this.imageFormatProvider =
        SettingsModule_ImageFormatFactory.create(
            builder.settingsModule, contextProvider, sharedPreferencesProvider);

    // The cached generator takes two unscoped inputs. Whatever values it receives when first built
    // stay with it for the life of this component.
    this.imageGeneratorProvider =
        DoubleCheck.provider(
            SettingsModule_ImageGeneratorFactory.create(
                builder.settingsModule, outputDirProvider, imageFormatProvider));

    this.rootStatusPreferenceProvider =
        DoubleCheck.provider(
            SetupModule_RootStatusPreferenceFactory.create(
                builder.setupModule, sharedPreferencesProvider));

    this.isRootedProvider =
        SetupModule_IsRootedFactory.create(builder.setupModule, rootStatusPreferenceProvider);

    // The screenshot manager is cached, but it receives isRootedProvider itself, an unscoped
    // provider, not a fixed value.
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

    // The domain model takes eight inputs from this graph. Compress format is the only unscoped
    // one; the DAOs, helper, generator, screenshot manager and format list are all cached
    // providers.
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

    this.saveBitmapHandlerBuilderProvider =
        DoubleCheck.provider(
            HelperModule_SaveBitmapBuilderFactory.create(builder.helperModule, domainModelProvider));

    this.analyticsProvider =
        DoubleCheck.provider(AnalyticsModule_AnalyticsFactory.create(builder.analyticsModule));

    this.deleteHandlerBuilderProvider =
        DoubleCheck.provider(
            HelperModule_DeleteHandlerBuilderFactory.create(
                builder.helperModule, analyticsProvider, domainModelProvider));

    // BillingModule gets only the Context provider. The premium flag provider is then built on top
    // of the billing processor provider.
    this.billingProcessorProvider =
        BillingModule_BillingProcessorFactory.create(builder.billingModule, contextProvider);

    this.isPremiumUserProvider =
        BillingModule_IsPremiumUserFactory.create(builder.billingModule, billingProcessorProvider);

    // This injector receives exactly the save builder, delete builder and premium flag providers.
    this.abstractBitmapSaverPresenterMembersInjector =
        AbstractBitmapSaverPresenter_MembersInjector.create(
            saveBitmapHandlerBuilderProvider, deleteHandlerBuilderProvider, isPremiumUserProvider);

    this.textColorPreferenceProvider =
        DoubleCheck.provider(
            EditingModule_TextColorPreferenceFactory.create(
                builder.editingModule, sharedPreferencesProvider));

    this.textOpacityPreferenceProvider =
        DoubleCheck.provider(
            EditingModule_TextOpacityPreferenceFactory.create(
                builder.editingModule, sharedPreferencesProvider));

    // Unlike the other text preferences, the text content preference also needs the Context
    // provider.
    this.textPreferenceProvider =
        DoubleCheck.provider(
            EditingModule_TextPreferenceFactory.create(
                builder.editingModule, contextProvider, sharedPreferencesProvider));

    this.textSizePreferenceProvider =
        DoubleCheck.provider(
            EditingModule_TextSizePreferenceFactory.create(
                builder.editingModule, sharedPreferencesProvider));

    this.textBoldPreferenceProvider =
        DoubleCheck.provider(
            EditingModule_TextBoldPreferenceFactory.create(
                builder.editingModule, sharedPreferencesProvider));

    // Text settings screen: the five cached text preferences plus analytics.
    this.drawTextSettingsFragmentMembersInjector =
        DrawTextSettingsFragment_MembersInjector.create(
            textColorPreferenceProvider,
            textOpacityPreferenceProvider,
            textPreferenceProvider,
            textSizePreferenceProvider,
            textBoldPreferenceProvider,
            analyticsProvider);

    this.brushBlurPreferenceProvider =
        DoubleCheck.provider(
            EditingModule_BrushBlurPreferenceFactory.create(
                builder.editingModule, sharedPreferencesProvider));

    this.brushSizePreferenceProvider =
        DoubleCheck.provider(
            EditingModule_BrushSizePreferenceFactory.create(
                builder.editingModule, sharedPreferencesProvider));

    this.brushOpacityPreferenceProvider =
        DoubleCheck.provider(
            EditingModule_BrushOpacityPreferenceFactory.create(
                builder.editingModule, sharedPreferencesProvider));

    this.brushDrawerPreferenceProvider =
        DoubleCheck.provider(
            EditingModule_BrushDrawerPreferenceFactory.create(
                builder.editingModule, sharedPreferencesProvider));

    this.brushColorPreferenceProvider =
        DoubleCheck.provider(
            EditingModule_BrushColorPreferenceFactory.create(
                builder.editingModule, sharedPreferencesProvider));

    // Brush settings screen: the five cached brush preferences plus analytics.
    this.drawBrushSettingsFragmentMembersInjector =
        DrawBrushSettingsFragment_MembersInjector.create(
            brushBlurPreferenceProvider,
            brushSizePreferenceProvider,
            brushOpacityPreferenceProvider,
            brushDrawerPreferenceProvider,
            brushColorPreferenceProvider,
            analyticsProvider);

    this.changesNotSavedDialogProvider =
        DoubleCheck.provider(HelperModule_ChangesNotSavedDialogFactory.create(builder.helperModule));

    // Takes fifteen providers: the three shared presenter ones, analytics, all ten text and brush
    // preferences and the dialog. Its preference fields are therefore the same objects the two
    // settings fragments get.
    this.canvasFragmentPresenterMembersInjector =
        CanvasFragmentPresenter_MembersInjector.create(
            saveBitmapHandlerBuilderProvider,
            deleteHandlerBuilderProvider,
            isPremiumUserProvider,
            analyticsProvider,
            textPreferenceProvider,
            textColorPreferenceProvider,
            textSizePreferenceProvider,
            textOpacityPreferenceProvider,
            textBoldPreferenceProvider,
            brushBlurPreferenceProvider,
            brushSizePreferenceProvider,
            brushOpacityPreferenceProvider,
            brushDrawerPreferenceProvider,
            brushColorPreferenceProvider,
            changesNotSavedDialogProvider);

    // The canvas fragment takes only analytics and the shared preferences object.
    this.canvasFragmentMembersInjector =
        CanvasFragment_MembersInjector.create(analyticsProvider, sharedPreferencesProvider);

    this.adPresenterProvider =
        DoubleCheck.provider(AdsModule_AdPresenterFactory.create(builder.adsModule));

    // The native ad provider is built on the unscoped premium flag provider.
    this.nativeAdCropImageSavedProvider =
        AdsModule_NativeAdCropImageSavedFactory.create(builder.adsModule, isPremiumUserProvider);

    // CropActivity gets the delete builder but not the save builder. It also takes the domain
    // model, the ad presenter and the native ad.
    this.cropActivityMembersInjector =
        CropActivity_MembersInjector.create(
            deleteHandlerBuilderProvider,
            domainModelProvider,
            adPresenterProvider,
            isPremiumUserProvider,
            nativeAdCropImageSavedProvider);

    // The three shared presenter providers plus the same cached dialog the canvas presenter uses.
    this.applyFiltersFragmentPresenterMembersInjector =
        ApplyFiltersFragmentPresenter_MembersInjector.create(
            saveBitmapHandlerBuilderProvider,
            deleteHandlerBuilderProvider,
            isPremiumUserProvider,
            changesNotSavedDialogProvider);
  }

  /**
   * Each inject overload only delegates to its injector. Java picks the overload from the
   * argument's declared type, so an object held in a variable of a supertype listed here is filled
   * by that supertype's injector.
   */
  @Override
  public void inject(AbstractBitmapSaverPresenter abstractBitmapSaverPresenter) {
    abstractBitmapSaverPresenterMembersInjector.injectMembers(abstractBitmapSaverPresenter);
  }

  @Override
  public void inject(DrawTextSettingsFragment drawTextSettingsFragment) {
    drawTextSettingsFragmentMembersInjector.injectMembers(drawTextSettingsFragment);
  }

  @Override
  public void inject(DrawBrushSettingsFragment drawBrushSettingsFragment) {
    drawBrushSettingsFragmentMembersInjector.injectMembers(drawBrushSettingsFragment);
  }

  @Override
  public void inject(CanvasFragmentPresenter canvasFragmentPresenter) {
    canvasFragmentPresenterMembersInjector.injectMembers(canvasFragmentPresenter);
  }

  @Override
  public void inject(CanvasFragment canvasFragment) {
    canvasFragmentMembersInjector.injectMembers(canvasFragment);
  }

  @Override
  public void inject(CropActivity cropActivity) {
    cropActivityMembersInjector.injectMembers(cropActivity);
  }

  @Override
  public void inject(ApplyFiltersFragmentPresenter applyFiltersFragmentPresenter) {
    applyFiltersFragmentPresenterMembersInjector.injectMembers(applyFiltersFragmentPresenter);
  }

  /**
   * Collects module instances. Only ApplicationModule has no default; build() creates each other
   * missing module with its no-argument constructor.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private DomainModelModule domainModelModule;

    private SettingsModule settingsModule;

    private SetupModule setupModule;

    private ScreenshotManagerModule screenshotManagerModule;

    private HelperModule helperModule;

    private AnalyticsModule analyticsModule;

    private BillingModule billingModule;

    private EditingModule editingModule;

    private AdsModule adsModule;

    private Builder() {}

    /**
     * Each call returns a new component with its own DoubleCheck caches. The modules stay in this
     * Builder, so two components built from it share the same module objects.
     */
    public EditingComponent build() {
      // ApplicationModule supplies the Context and SharedPreferences that most providers depend
      // on. Without it, build throws IllegalStateException naming the class.
      if (applicationModule == null) {
        throw new IllegalStateException(
            ApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (domainModelModule == null) {
        // Defaults are written back into the Builder fields, so a later build() reuses these same
        // instances.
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
      if (analyticsModule == null) {
        this.analyticsModule = new AnalyticsModule();
      }
      if (billingModule == null) {
        this.billingModule = new BillingModule();
      }
      if (editingModule == null) {
        this.editingModule = new EditingModule();
      }
      if (adsModule == null) {
        this.adsModule = new AdsModule();
      }
      return new DaggerEditingComponent(this);
    }

    /**
     * Each setter rejects null through Preconditions.checkNotNull and returns this for chaining.
     * Setting a module twice keeps the last one.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder editingModule(EditingModule editingModule) {
      this.editingModule = Preconditions.checkNotNull(editingModule);
      return this;
    }

    public Builder helperModule(HelperModule helperModule) {
      this.helperModule = Preconditions.checkNotNull(helperModule);
      return this;
    }

    public Builder analyticsModule(AnalyticsModule analyticsModule) {
      this.analyticsModule = Preconditions.checkNotNull(analyticsModule);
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

    @Deprecated
    public Builder triggersModule(TriggersModule triggersModule) {
      Preconditions.checkNotNull(triggersModule);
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
  }
}
