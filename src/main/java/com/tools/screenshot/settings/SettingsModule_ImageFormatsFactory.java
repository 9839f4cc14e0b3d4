/*
 * Supplies the list of image formats as a Dagger Factory, calling SettingsModule.getImageFormats
 * with a Context taken from its provider on each get().
 */
package com.tools.screenshot.settings;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_ImageFormatsFactory implements Factory<String[]> {
  private final SettingsModule module;
  private final Provider<Context> contextProvider;
  public SettingsModule_ImageFormatsFactory(
    SettingsModule module, 
    Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }
  /**
   * A null array from the module throws NullPointerException here; otherwise the array is returned
   * as the module gave it, and each call asks the module again.
   */
  @Override
  public String[] get() {
      return Preconditions.checkNotNull(
      module.getImageFormats(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  public static Factory<String[]> create(SettingsModule module, Provider<Context> contextProvider) {
    return new SettingsModule_ImageFormatsFactory(module, contextProvider);
  }
  public static String[] proxyImageFormats(SettingsModule instance, Context context) {
    return instance.getImageFormats(context);
  }
}
