/*
 * Provider for the optional PlusOneManager. Each get pulls a button and the shared preferences
 * from their providers, then hands both to the module's providePlusOneManager. No null check is
 * made because the binding is nullable, and a null button yields a null manager.
 */
package com.tools.screenshot.application;

import ab.plusone.PlusOneManager;

import android.content.SharedPreferences;
import android.support.annotation.Nullable;

import com.google.android.gms.plus.PlusOneButton;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_PlusOneManagerFactory
    implements Factory<PlusOneManager> {
  private final ApplicationModule module;
  private final Provider<PlusOneButton> plusOneButtonProvider;
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Only stores the collaborators; neither provider is called until get.
   */
  public ApplicationModule_PlusOneManagerFactory(
      ApplicationModule module,
      Provider<PlusOneButton> plusOneButtonProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    assert module != null;
    this.module = module;
    assert plusOneButtonProvider != null;
    this.plusOneButtonProvider = plusOneButtonProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override @Nullable
  public PlusOneManager get() {
    return module.providePlusOneManager(
        plusOneButtonProvider.get(), sharedPreferencesProvider.get());
  }

  public static Factory<PlusOneManager> create(
      ApplicationModule module,
      Provider<PlusOneButton> plusOneButtonProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ApplicationModule_PlusOneManagerFactory(
        module, plusOneButtonProvider, sharedPreferencesProvider);
  }

  /**
   * Lets a caller supply the button and preferences directly instead of going through providers,
   * again without a null check.
   */
  public static PlusOneManager proxyPlusOneManager(
      ApplicationModule instance,
      PlusOneButton plusOneButton,
      SharedPreferences sharedPreferences) {
    return instance.providePlusOneManager(plusOneButton, sharedPreferences);
  }
}
