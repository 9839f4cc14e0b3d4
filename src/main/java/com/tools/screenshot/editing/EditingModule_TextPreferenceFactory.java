/*
 * Builds the text-content preference from two providers, Context and SharedPreferences, both
 * resolved on every get(). The Context supplies the default text, and EditingModule does the
 * construction.
 */
package com.tools.screenshot.editing;

import android.content.Context;
import android.content.SharedPreferences;

import com.tools.screenshot.editing.preferences.TextPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditingModule_TextPreferenceFactory implements Factory<TextPreference> {
  private final EditingModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public EditingModule_TextPreferenceFactory(
      EditingModule module,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // These asserts run only with assertions enabled. Otherwise a null provider surfaces later, as
    // a NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public TextPreference get() {
    // The context is resolved before the preferences, in argument order. A null module result
    // fails with the message given.
    return Preconditions.checkNotNull(
        module.textPreference(contextProvider.get(), sharedPreferencesProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TextPreference> create(
      EditingModule module,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Provider order must match the constructor: context first, then preferences.
    return new EditingModule_TextPreferenceFactory(
        module, contextProvider, sharedPreferencesProvider);
  }

  /**
   * Proxies {@link EditingModule#textPreference(Context, SharedPreferences)}.
   */
  public static TextPreference proxyTextPreference(
      EditingModule instance, Context context, SharedPreferences sharedPreferences) {
    // Uses the given Context and SharedPreferences as they are, without the non-null check in
    // get().
    return instance.textPreference(context, sharedPreferences);
  }
}
