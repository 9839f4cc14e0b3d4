/*
 * Creates the text-colour preference for the graph by calling EditingModule with the
 * SharedPreferences provider's current value. create is the entry point used by components.
 */
package com.tools.screenshot.editing;

import android.content.SharedPreferences;

import com.tools.screenshot.editing.preferences.TextColorPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditingModule_TextColorPreferenceFactory implements Factory<TextColorPreference> {
  private final EditingModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public EditingModule_TextColorPreferenceFactory(
      EditingModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    assert module != null;
    this.module = module;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public TextColorPreference get() {
    // A null result throws a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.textColorPreference(sharedPreferencesProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TextColorPreference> create(
      EditingModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    // Returns a new, unscoped factory. Caching has to be added by the caller.
    return new EditingModule_TextColorPreferenceFactory(module, sharedPreferencesProvider);
  }

  /**
   * Proxies {@link EditingModule#textColorPreference(SharedPreferences)}.
   */
  public static TextColorPreference proxyTextColorPreference(
      EditingModule instance, SharedPreferences sharedPreferences) {
    // Calls the module directly, bypassing the provider and the null check in get().
    return instance.textColorPreference(sharedPreferences);
  }
}
