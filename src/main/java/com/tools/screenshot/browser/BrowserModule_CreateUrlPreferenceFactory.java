package com.tools.screenshot.browser;

import ab.preferences.StringPreference;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrowserModule_CreateUrlPreferenceFactory implements Factory<StringPreference> {
  private final BrowserModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public BrowserModule_CreateUrlPreferenceFactory(
      BrowserModule module, Provider<SharedPreferences> preferencesProvider) {
    assert module != null;
    this.module = module;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public StringPreference get() {
    return Preconditions.checkNotNull(
        module.createUrlPreference(preferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StringPreference> create(
      BrowserModule module, Provider<SharedPreferences> preferencesProvider) {
    return new BrowserModule_CreateUrlPreferenceFactory(module, preferencesProvider);
  }

  public static StringPreference proxyCreateUrlPreference(
      Object instance, SharedPreferences preferences) {
    return ((BrowserModule) instance).createUrlPreference(preferences);
  }
}
