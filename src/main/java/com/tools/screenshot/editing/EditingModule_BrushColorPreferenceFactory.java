/*
 * Factory for the brush color preference. Every get() fetches the SharedPreferences from its
 * provider, calls EditingModule.brushColorPreference with it, and rejects a null result through
 * Preconditions.checkNotNull, which throws NullPointerException.
 */
package com.tools.screenshot.editing;

import android.content.SharedPreferences;

import com.tools.screenshot.editing.preferences.BrushColorPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditingModule_BrushColorPreferenceFactory
    implements Factory<BrushColorPreference> {
  private final EditingModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * The asserts are skipped unless assertions are enabled, so a null provider would only surface
   * on the first get().
   */
  public EditingModule_BrushColorPreferenceFactory(
      EditingModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    assert module != null;
    this.module = module;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public BrushColorPreference get() {
    return Preconditions.checkNotNull(
        module.brushColorPreference(sharedPreferencesProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a plain factory with no caching; the component adds DoubleCheck around it.
   */
  public static Factory<BrushColorPreference> create(
      EditingModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new EditingModule_BrushColorPreferenceFactory(module, sharedPreferencesProvider);
  }

  /**
   * Proxies {@link EditingModule#brushColorPreference(SharedPreferences)}.
   */
  public static BrushColorPreference proxyBrushColorPreference(
      EditingModule instance, SharedPreferences sharedPreferences) {
    // Direct call with no null check, unlike get().
    return instance.brushColorPreference(sharedPreferences);
  }
}
