/*
 * Supplies the text-opacity preference. get() pulls SharedPreferences from its provider and asks
 * EditingModule for a preference, refusing a null result.
 */
package com.tools.screenshot.editing;

import android.content.SharedPreferences;

import com.tools.screenshot.editing.preferences.TextOpacityPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditingModule_TextOpacityPreferenceFactory implements Factory<TextOpacityPreference> {
  private final EditingModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public EditingModule_TextOpacityPreferenceFactory(
      EditingModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    assert module != null;
    this.module = module;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public TextOpacityPreference get() {
    // Each call builds a new TextOpacityPreference. Reuse depends on the component wrapping this
    // factory.
    return Preconditions.checkNotNull(
        module.textOpacityPreference(sharedPreferencesProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TextOpacityPreference> create(
      EditingModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    // No scoping is applied here. The component decides whether to wrap the factory in a caching
    // provider.
    return new EditingModule_TextOpacityPreferenceFactory(module, sharedPreferencesProvider);
  }

  /**
   * Proxies {@link EditingModule#textOpacityPreference(SharedPreferences)}.
   */
  public static TextOpacityPreference proxyTextOpacityPreference(
      EditingModule instance, SharedPreferences sharedPreferences) {
    // A static path for callers that already hold the module and preferences, with no null check.
    return instance.textOpacityPreference(sharedPreferences);
  }
}
