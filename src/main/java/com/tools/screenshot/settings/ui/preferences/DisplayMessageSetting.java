/*
 * Checkbox preference for display_msg_after_capture, with a static get that reads the stored flag
 * directly from SharedPreferences. All three constructors call configure, which binds the key and
 * the shared default.
 */
package com.tools.screenshot.settings.ui.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.util.AttributeSet;

public class DisplayMessageSetting extends CheckBoxPreference {

  /**
   * Used by both get and configure, so the reader and the checkbox agree on false when the key is
   * absent.
   */
  public static final boolean DEFAULT_VALUE = false;

  public static final String KEY = "display_msg_after_capture";

  public static boolean get(SharedPreferences preferences) {
    return preferences.getBoolean(KEY, DEFAULT_VALUE);
  }

  public DisplayMessageSetting(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    configure();
  }

  public DisplayMessageSetting(Context context, AttributeSet attrs) {
    super(context, attrs);
    configure();
  }

  public DisplayMessageSetting(Context context) {
    super(context);
    configure();
  }

  /**
   * Runs after super in every constructor, so the key is set however the preference is inflated.
   */
  private void configure() {
    setKey(KEY);
    setDefaultValue(DEFAULT_VALUE);
  }
}
