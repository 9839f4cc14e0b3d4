/*
 * Turns EditingModule.brushOpacityPreference into a Factory. Each get() asks the SharedPreferences
 * provider for its object, passes it to the module, and converts a null module result into a
 * NullPointerException carrying a fixed message.
 */
package com.tools.screenshot.editing;

import android.content.SharedPreferences;

import com.tools.screenshot.editing.preferences.BrushOpacityPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditingModule_BrushOpacityPreferenceFactory
    implements Factory<BrushOpacityPreference> {
  private final EditingModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Both checks are plain asserts, active only when assertions are enabled. A null argument
   * otherwise goes unnoticed until get().
   */
  public EditingModule_BrushOpacityPreferenceFactory(
      EditingModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    assert module != null;
    this.module = module;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public BrushOpacityPreference get() {
    return Preconditions.checkNotNull(
        module.brushOpacityPreference(sharedPreferencesProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The component wraps the returned factory in DoubleCheck, which keeps the first preference it
   * builds.
   */
  public static Factory<BrushOpacityPreference> create(
      EditingModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new EditingModule_BrushOpacityPreferenceFactory(module, sharedPreferencesProvider);
  }

  /**
   * Proxies {@link EditingModule#brushOpacityPreference(SharedPreferences)}.
   */
  public static BrushOpacityPreference proxyBrushOpacityPreference(
      EditingModule instance, SharedPreferences sharedPreferences) {
    // Unlike get(), this passes a null module result straight through.
    return instance.brushOpacityPreference(sharedPreferences);
  }
}
