/*
 * Produces an IDomainModel by resolving eight dependency providers and passing their values to
 * DomainModelModule.provideDomainModel. DaggerDomainModelComponent calls create once with its
 * providers and wraps the result in DoubleCheck, so within that component get() runs once. A
 * caller holding this factory directly gets a new module call on each get(). proxyDomainModel
 * calls the same module method with values already in hand, skipping the providers.
 */
package com.tools.screenshot.domainmodel;

import android.content.Context;
import android.graphics.Bitmap;

import com.tools.screenshot.screenshot.manager.ScreenshotManager;
import com.tools.screenshot.settings.ImageGenerator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModelModule_DomainModelFactory implements Factory<IDomainModel> {
  private final DomainModelModule module;

  private final Provider<Context> contextProvider;

  private final Provider<FileOperations> fileDaoProvider;

  private final Provider<MediaStoreHelper> daoProvider;

  private final Provider<FavoritesDatabase> helperProvider;

  private final Provider<Bitmap.CompressFormat> compressFormatProvider;

  private final Provider<ImageGenerator> imageGeneratorProvider;

  private final Provider<ScreenshotManager> screenshotManagerProvider;

  private final Provider<String[]> imageFormatsProvider;

  public DomainModelModule_DomainModelFactory(
      DomainModelModule module,
      Provider<Context> contextProvider,
      Provider<FileOperations> fileDaoProvider,
      Provider<MediaStoreHelper> daoProvider,
      Provider<FavoritesDatabase> helperProvider,
      Provider<Bitmap.CompressFormat> compressFormatProvider,
      Provider<ImageGenerator> imageGeneratorProvider,
      Provider<ScreenshotManager> screenshotManagerProvider,
      Provider<String[]> imageFormatsProvider) {
    // The asserts check for null only when Java assertions are enabled; otherwise a null provider
    // is stored and fails later in get() with NullPointerException.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert fileDaoProvider != null;
    this.fileDaoProvider = fileDaoProvider;
    assert daoProvider != null;
    this.daoProvider = daoProvider;
    assert helperProvider != null;
    this.helperProvider = helperProvider;
    assert compressFormatProvider != null;
    this.compressFormatProvider = compressFormatProvider;
    assert imageGeneratorProvider != null;
    this.imageGeneratorProvider = imageGeneratorProvider;
    assert screenshotManagerProvider != null;
    this.screenshotManagerProvider = screenshotManagerProvider;
    assert imageFormatsProvider != null;
    this.imageFormatsProvider = imageFormatsProvider;
  }

  @Override
  public IDomainModel get() {
    // Each provider's get() runs in argument order, so any objects they build are created before
    // the module method starts; a null result from the module throws NullPointerException with
    // this message.
    return Preconditions.checkNotNull(
        module.provideDomainModel(
            contextProvider.get(),
            fileDaoProvider.get(),
            daoProvider.get(),
            helperProvider.get(),
            compressFormatProvider.get(),
            imageGeneratorProvider.get(),
            screenshotManagerProvider.get(),
            imageFormatsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point used by DaggerDomainModelComponent.initialize; it only forwards to the
   * constructor.
   */
  public static Factory<IDomainModel> create(
      DomainModelModule module,
      Provider<Context> contextProvider,
      Provider<FileOperations> fileDaoProvider,
      Provider<MediaStoreHelper> daoProvider,
      Provider<FavoritesDatabase> helperProvider,
      Provider<Bitmap.CompressFormat> compressFormatProvider,
      Provider<ImageGenerator> imageGeneratorProvider,
      Provider<ScreenshotManager> screenshotManagerProvider,
      Provider<String[]> imageFormatsProvider) {
    return new DomainModelModule_DomainModelFactory(
        module,
        contextProvider,
        fileDaoProvider,
        daoProvider,
        helperProvider,
        compressFormatProvider,
        imageGeneratorProvider,
        screenshotManagerProvider,
        imageFormatsProvider);
  }

  /**
   * The three DAO arguments are typed Object and cast back, so an object of another type throws
   * ClassCastException; unlike get(), the result is not null-checked.
   */
  public static IDomainModel proxyDomainModel(
      DomainModelModule instance,
      Context context,
      Object fileDao,
      Object dao,
      Object helper,
      Bitmap.CompressFormat compressFormat,
      ImageGenerator imageGenerator,
      ScreenshotManager screenshotManager,
      String[] imageFormats) {
    return instance.provideDomainModel(
        context,
        (FileOperations) fileDao,
        (MediaStoreHelper) dao,
        (FavoritesDatabase) helper,
        compressFormat,
        imageGenerator,
        screenshotManager,
        imageFormats);
  }
}
