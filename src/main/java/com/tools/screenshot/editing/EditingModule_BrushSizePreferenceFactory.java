/*
 * Serves EditingModule.brushSizePreference through the Factory interface. get() takes the current
 * SharedPreferences from its provider, passes it on, and throws NullPointerException with a fixed
 * message if the module returns null.
 */
package com.tools.screenshot.editing;

import android.content.SharedPreferences;

import com.tools.screenshot.editing.preferences.BrushSizePreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A new BrushSizePreference comes from every get(), and DoubleCheck in the component keeps one.
 */
public final class EditingModule_BrushSizePreferenceFactory
    implements Factory<BrushSizePreference> {
  private final EditingModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Null checks here are asserts, so they do nothing unless assertions are enabled; a null module
   * would then fail on the first get().
   */
  public EditingModule_BrushSizePreferenceFactory(
      EditingModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    assert module != null;
    this.module = module;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public BrushSizePreference get() {
    return Preconditions.checkNotNull(
        module.brushSizePreference(sharedPreferencesProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds an uncached factory; the caching happens in DaggerEditingComponent.initialize.
   */
  public static Factory<BrushSizePreference> create(
      EditingModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new EditingModule_BrushSizePreferenceFactory(module, sharedPreferencesProvider);
  }

  /**
   * Proxies {@link EditingModule#brushSizePreference(SharedPreferences)}.
   */
  public static BrushSizePreference proxyBrushSizePreference(
      EditingModule instance, SharedPreferences sharedPreferences) {
    // Returns whatever the module gives, null included, since there is no check here.
    return instance.brushSizePreference(sharedPreferences);
  }
}
