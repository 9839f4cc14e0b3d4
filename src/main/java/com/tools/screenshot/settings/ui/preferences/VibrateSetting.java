/*
 * Checkbox preference for vibrate_after_capture, with a static get that reads the flag without
 * creating the view. Each constructor calls configure to bind the key and the shared default.
 */
package com.tools.screenshot.settings.ui.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.util.AttributeSet;

public class VibrateSetting extends CheckBoxPreference {

  /**
   * True here, unlike the other capture flags, so vibration stays on until the user turns it off.
   */
  public static final boolean DEFAULT_VALUE = true;

  public static final String KEY = "vibrate_after_capture";

  /**
   * Falls back to DEFAULT_VALUE, so a key that was never written reads as true.
   */
  public static boolean get(SharedPreferences preferences) {
    return preferences.getBoolean(KEY, DEFAULT_VALUE);
  }

  public VibrateSetting(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    configure();
  }

  public VibrateSetting(Context context, AttributeSet attrs) {
    super(context, attrs);
    configure();
  }

  public VibrateSetting(Context context) {
    super(context);
    configure();
  }

  private void configure() {
    setKey(KEY);
    setDefaultValue(DEFAULT_VALUE);
  }
}
