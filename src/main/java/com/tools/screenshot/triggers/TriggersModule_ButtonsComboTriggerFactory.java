/*
 * Supplies a ButtonsComboTrigger by fetching a ButtonsComboPreference and a ScreenshotWatcher from
 * their providers on each get and passing both to TriggersModule. Caching is left to whoever wraps
 * this factory; on its own it builds a new trigger per get.
 */
package com.tools.screenshot.triggers;

import com.tools.screenshot.triggers.preferences.ButtonsComboPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TriggersModule_ButtonsComboTriggerFactory implements Factory<ButtonsComboTrigger> {
  private final TriggersModule module;
  private final Provider<ButtonsComboPreference> buttonsComboPreferenceProvider;
  /**
   * Named after the module method provideImageObserver, which is what supplies the
   * ScreenshotWatcher.
   */
  private final Provider<ScreenshotWatcher> imageObserverProvider;

  public TriggersModule_ButtonsComboTriggerFactory(TriggersModule module, Provider<ButtonsComboPreference> buttonsComboPreferenceProvider, Provider<ScreenshotWatcher> imageObserverProvider) {  
    assert module != null;
    this.module = module;
    assert buttonsComboPreferenceProvider != null;
    this.buttonsComboPreferenceProvider = buttonsComboPreferenceProvider;
    assert imageObserverProvider != null;
    this.imageObserverProvider = imageObserverProvider;
  }

  @Override 
  public ButtonsComboTrigger get() {  
    // The preference provider is asked before the watcher provider. A null result throws
    // NullPointerException with the given message.
    return Preconditions.checkNotNull(module.provideButtonsComboTrigger(buttonsComboPreferenceProvider.get(), imageObserverProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ButtonsComboTrigger> create(TriggersModule module, Provider<ButtonsComboPreference> buttonsComboPreferenceProvider, Provider<ScreenshotWatcher> imageObserverProvider) {  
    return new TriggersModule_ButtonsComboTriggerFactory(module, buttonsComboPreferenceProvider, imageObserverProvider);
  }

  /**
   * Proxies {@link TriggersModule#provideButtonsComboTrigger(ButtonsComboPreference, ScreenshotWatcher)}
   */
  public static ButtonsComboTrigger proxyButtonsComboTrigger(TriggersModule instance, ButtonsComboPreference buttonsComboPreference, Object imageObserver) {  
    // The watcher is typed Object and cast here, so any argument that is not a ScreenshotWatcher
    // fails with ClassCastException; there is no null check on the result.
    return instance.provideButtonsComboTrigger(buttonsComboPreference, (ScreenshotWatcher) imageObserver);
  }
}
