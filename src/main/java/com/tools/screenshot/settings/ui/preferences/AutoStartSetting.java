/*
 * Checkbox preference stored under auto_start_service, paired with a static reader so other code
 * can query the flag without creating the view. Every constructor ends in configure, so the key
 * and its false default are set however the preference is built.
 */
package com.tools.screenshot.settings.ui.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.util.AttributeSet;

public class AutoStartSetting extends CheckBoxPreference {

  public static final String KEY = "auto_start_service";

  /**
   * Returns false when nothing has been stored yet, which matches the default that configure gives
   * the checkbox.
   */
  public static boolean get(SharedPreferences preferences) {
    return preferences.getBoolean(KEY, false);
  }

  public AutoStartSetting(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    configure();
  }

  public AutoStartSetting(Context context, AttributeSet attrs) {
    super(context, attrs);
    configure();
  }

  public AutoStartSetting(Context context) {
    super(context);
    configure();
  }

  private void configure() {
    setKey(KEY);
    setDefaultValue(false);
  }
}
