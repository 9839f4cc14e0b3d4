/*
 * Supplies a SettingsApplier by pulling nine values from their providers and passing them, with
 * the module, to HelperModule.provideSettingsApplier. get() adds a non-null check on the module's
 * result. proxyProvideSettingsApplier calls the same module method with values the caller already
 * has and returns its result as is. create and the constructor only store the module and
 * providers.
 */
package com.tools.screenshot.helpers;

import android.content.Context;

import com.tools.screenshot.domainmodel.IDomainModel;
import com.tools.screenshot.notifications.NotificationManager;
import com.tools.screenshot.settings.ImageGenerator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

/**
 * Dagger factory for provideSettingsApplier. Unscoped: every get() reads the settings again and
 * builds a new applier.
 */
public final class HelperModule_SettingsApplierFactory implements Factory<SettingsApplier> {
  /**
   * The module whose provideSettingsApplier builds each applier.
   */
  private final HelperModule module;

  private final Provider<Context> contextProvider;

  /**
   * Boolean and Integer providers feed boolean and int parameters in the linked signature, so a
   * provider returning null would throw a NullPointerException on unboxing inside get().
   */
  private final Provider<Boolean> enableVibrationProvider;

  private final Provider<Boolean> playSoundProvider;

  private final Provider<Boolean> displayMessageProvider;

  private final Provider<IDomainModel> domainModelProvider;

  private final Provider<File> outputDirProvider;

  private final Provider<ImageGenerator> imageGeneratorProvider;

  private final Provider<Integer> openScreenProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  public HelperModule_SettingsApplierFactory(
      HelperModule module,
      Provider<Context> contextProvider,
      Provider<Boolean> enableVibrationProvider,
      Provider<Boolean> playSoundProvider,
      Provider<Boolean> displayMessageProvider,
      Provider<IDomainModel> domainModelProvider,
      Provider<File> outputDirProvider,
      Provider<ImageGenerator> imageGeneratorProvider,
      Provider<Integer> openScreenProvider,
      Provider<NotificationManager> notificationManagerProvider) {
    // Asserts run only when assertions are enabled; otherwise a null module or provider is stored
    // and surfaces as a NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert enableVibrationProvider != null;
    this.enableVibrationProvider = enableVibrationProvider;
    assert playSoundProvider != null;
    this.playSoundProvider = playSoundProvider;
    assert displayMessageProvider != null;
    this.displayMessageProvider = displayMessageProvider;
    assert domainModelProvider != null;
    this.domainModelProvider = domainModelProvider;
    assert outputDirProvider != null;
    this.outputDirProvider = outputDirProvider;
    assert imageGeneratorProvider != null;
    this.imageGeneratorProvider = imageGeneratorProvider;
    assert openScreenProvider != null;
    this.openScreenProvider = openScreenProvider;
    assert notificationManagerProvider != null;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  @Override
  public SettingsApplier get() {
    // Each provider is read in argument order on every call, and Java evaluates all nine before
    // provideSettingsApplier runs, so a failing provider stops the call before the module is
    // reached. A null result becomes a NullPointerException carrying the message below instead of
    // being returned.
    return Preconditions.checkNotNull(
        module.provideSettingsApplier(
            contextProvider.get(),
            enableVibrationProvider.get(),
            playSoundProvider.get(),
            displayMessageProvider.get(),
            domainModelProvider.get(),
            outputDirProvider.get(),
            imageGeneratorProvider.get(),
            openScreenProvider.get(),
            notificationManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new factory with no cache; two calls give two factories over the same module and
   * providers.
   */
  public static Factory<SettingsApplier> create(
      HelperModule module,
      Provider<Context> contextProvider,
      Provider<Boolean> enableVibrationProvider,
      Provider<Boolean> playSoundProvider,
      Provider<Boolean> displayMessageProvider,
      Provider<IDomainModel> domainModelProvider,
      Provider<File> outputDirProvider,
      Provider<ImageGenerator> imageGeneratorProvider,
      Provider<Integer> openScreenProvider,
      Provider<NotificationManager> notificationManagerProvider) {
    return new HelperModule_SettingsApplierFactory(
        module,
        contextProvider,
        enableVibrationProvider,
        playSoundProvider,
        displayMessageProvider,
        domainModelProvider,
        outputDirProvider,
        imageGeneratorProvider,
        openScreenProvider,
        notificationManagerProvider);
  }

  /** Proxies {@link HelperModule#provideSettingsApplier(Context, boolean, boolean, boolean, IDomainModel, File, ImageGenerator, int, NotificationManager)}. */
  public static SettingsApplier proxyProvideSettingsApplier(
      HelperModule instance,
      Context context,
      boolean enableVibration,
      boolean playSound,
      boolean displayMessage,
      IDomainModel domainModel,
      File outputDir,
      ImageGenerator imageGenerator,
      int openScreen,
      NotificationManager notificationManager) {
    // There is no null check here, unlike get(), so whatever the module returns, null included,
    // goes straight back to the caller.
    return instance.provideSettingsApplier(
        context, enableVibration, playSound, displayMessage, domainModel, outputDir, imageGenerator, openScreen, notificationManager);
  }
}
