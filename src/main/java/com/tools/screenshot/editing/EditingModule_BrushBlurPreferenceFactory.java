/*
 * Adapts EditingModule.brushBlurPreference to the Factory interface. Each get() reads
 * SharedPreferences from the given provider, passes it to the module method, and turns a null
 * result into a NullPointerException with a fixed message.
 */
package com.tools.screenshot.editing;

import android.content.SharedPreferences;

import com.tools.screenshot.editing.preferences.BrushBlurPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditingModule_BrushBlurPreferenceFactory
    implements Factory<BrushBlurPreference> {
  private final EditingModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * These asserts only run when assertions are enabled. Without them, a null argument is stored
   * and fails later in get().
   */
  public EditingModule_BrushBlurPreferenceFactory(
      EditingModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    assert module != null;
    this.module = module;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public BrushBlurPreference get() {
    return Preconditions.checkNotNull(
        module.brushBlurPreference(sharedPreferencesProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The component wraps the returned factory in DoubleCheck, so get() runs once per component.
   */
  public static Factory<BrushBlurPreference> create(
      EditingModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new EditingModule_BrushBlurPreferenceFactory(module, sharedPreferencesProvider);
  }

  /**
   * Proxies {@link EditingModule#brushBlurPreference(SharedPreferences)}.
   */
  public static BrushBlurPreference proxyBrushBlurPreference(
      EditingModule instance, SharedPreferences sharedPreferences) {
    // Calls the module directly, without the null check that get() applies.
    return instance.brushBlurPreference(sharedPreferences);
  }
}
