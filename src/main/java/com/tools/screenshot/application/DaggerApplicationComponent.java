/*
 * Component that wires ApplicationModule into providers and exposes the night mode preference. The
 * builder must be given a module before build, or build throws IllegalStateException. initialize
 * wraps both factories in DoubleCheck, so each component instance creates at most one
 * SharedPreferences and one NightModePreference. The night mode preference receives that same
 * cached preferences instance.
 */
package com.tools.screenshot.application;

import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<SharedPreferences> sharedPreferencesProvider;
  private Provider<NightModePreference> nightModePreferenceProvider;

  private DaggerApplicationComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.sharedPreferencesProvider =
        DoubleCheck.provider(ApplicationModule_SharedPreferencesFactory.create(builder.module));
    this.nightModePreferenceProvider =
        DoubleCheck.provider(
            ApplicationModule_NightModePreferenceFactory.create(
                builder.module, sharedPreferencesProvider));
  }

  @Override
  public NightModePreference nightModePreference() {
    return nightModePreferenceProvider.get();
  }

  public static final class Builder {
    private ApplicationModule module;

    private Builder() {}

    public ApplicationComponent build() {
      if (module == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // A null module is rejected here with NullPointerException, before build's own check can
      // run.
      this.module = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}
