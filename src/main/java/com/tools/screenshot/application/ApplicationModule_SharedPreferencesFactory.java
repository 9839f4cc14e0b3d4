/*
 * Provider that returns the module's default shared preferences on each get and fails with
 * NullPointerException if the module returns null. Reusing one instance comes from the wrapper the
 * component places around this factory, not from this class.
 */
package com.tools.screenshot.application;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_SharedPreferencesFactory
    implements Factory<SharedPreferences> {
  private final ApplicationModule module;

  public ApplicationModule_SharedPreferencesFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    return Preconditions.checkNotNull(
        module.provideSharedPreferences(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(ApplicationModule module) {
    return new ApplicationModule_SharedPreferencesFactory(module);
  }

  /**
   * Direct call to the module, without the null check done in get.
   */
  public static SharedPreferences proxySharedPreferences(ApplicationModule instance) {
    return instance.provideSharedPreferences();
  }
}
