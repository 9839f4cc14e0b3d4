/*
 * Supplies the text-size preference for the graph. Each get() asks EditingModule for a new
 * instance built on the current SharedPreferences and rejects a null one.
 */
package com.tools.screenshot.editing;

import android.content.SharedPreferences;

import com.tools.screenshot.editing.preferences.TextSizePreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditingModule_TextSizePreferenceFactory implements Factory<TextSizePreference> {
  private final EditingModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public EditingModule_TextSizePreferenceFactory(
      EditingModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    assert module != null;
    this.module = module;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public TextSizePreference get() {
    // This builds a new instance per call, not a cached one.
    return Preconditions.checkNotNull(
        module.textSizePreference(sharedPreferencesProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TextSizePreference> create(
      EditingModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    // Called by components while wiring. The returned factory holds the module and provider until
    // released.
    return new EditingModule_TextSizePreferenceFactory(module, sharedPreferencesProvider);
  }

  /**
   * Proxies {@link EditingModule#textSizePreference(SharedPreferences)}.
   */
  public static TextSizePreference proxyTextSizePreference(
      EditingModule instance, SharedPreferences sharedPreferences) {
    // Gives direct access to the module method, with the module instance chosen by the caller and
    // no null check.
    return instance.textSizePreference(sharedPreferences);
  }
}
