/*
 * Supplies a ButtonsComboPreference by pulling SharedPreferences from its provider and calling
 * TriggersModule on each get. DaggerTriggersComponent wraps this factory in DoubleCheck, so there
 * the preference is built only once.
 */
package com.tools.screenshot.triggers;

import android.content.SharedPreferences;

import com.tools.screenshot.triggers.preferences.ButtonsComboPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TriggersModule_ButtonsComboPreferenceFactory implements Factory<ButtonsComboPreference> {
  private final TriggersModule module;
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public TriggersModule_ButtonsComboPreferenceFactory(TriggersModule module, Provider<SharedPreferences> sharedPreferencesProvider) {  
    assert module != null;
    this.module = module;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override 
  public ButtonsComboPreference get() {  
    // A null result from the module fails here with a NullPointerException carrying this message,
    // since the provider method is not marked @Nullable.
    return Preconditions.checkNotNull(module.provideButtonsComboPreference(sharedPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ButtonsComboPreference> create(TriggersModule module, Provider<SharedPreferences> sharedPreferencesProvider) {  
    return new TriggersModule_ButtonsComboPreferenceFactory(module, sharedPreferencesProvider);
  }

  /**
   * Proxies {@link TriggersModule#provideButtonsComboPreference(SharedPreferences)}
   */
  public static ButtonsComboPreference proxyButtonsComboPreference(TriggersModule instance, SharedPreferences sharedPreferences) {  
    // Calls the module directly with no provider and no null check on the result.
    return instance.provideButtonsComboPreference(sharedPreferences);
  }
}
