/*
 * Supplies an ImageGenerator as a Dagger Factory: each get() draws an output directory File and a
 * format String from their providers and hands both to SettingsModule.provideImageGenerator.
 * Because neither input is cached here, a change in the values behind those providers takes effect
 * on the next get().
 */
package com.tools.screenshot.settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class SettingsModule_ImageGeneratorFactory implements Factory<ImageGenerator> {
  private final SettingsModule module;
  private final Provider<File> outputDirProvider;
  private final Provider<String> imageFormatProvider;
  public SettingsModule_ImageGeneratorFactory(
    SettingsModule module, 
    Provider<File> outputDirProvider, 
    Provider<String> imageFormatProvider) {
    assert module != null;
    this.module = module;
    assert outputDirProvider != null;
    this.outputDirProvider = outputDirProvider;
    assert imageFormatProvider != null;
    this.imageFormatProvider = imageFormatProvider;
  }
  /**
   * The directory is resolved before the format; if either provider throws, no generator is built,
   * and a null generator from the module is rejected with NullPointerException.
   */
  @Override
  public ImageGenerator get() {
      return Preconditions.checkNotNull(
      module.provideImageGenerator(outputDirProvider.get(), imageFormatProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  public static Factory<ImageGenerator> create(
      SettingsModule module, 
      Provider<File> outputDirProvider, 
      Provider<String> imageFormatProvider) {
    return new SettingsModule_ImageGeneratorFactory(module, outputDirProvider, imageFormatProvider);
  }
  public static ImageGenerator proxyImageGenerator(SettingsModule instance, File outputDir, String imageFormat) {
    return instance.provideImageGenerator(outputDir, imageFormat);
  }
}
