/*
 * Checkbox preference for play_sound_after_capture, with a static get that reads the stored flag
 * directly from SharedPreferences. Every constructor calls configure, which sets the key and the
 * default.
 */
package com.tools.screenshot.settings.ui.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.util.AttributeSet;

public class PlaySoundSetting extends CheckBoxPreference {

  /**
   * Shared by get and configure so the reader and the checkbox both treat a missing key as false.
   */
  public static final boolean DEFAULT_VALUE = false;

  public static final String KEY = "play_sound_after_capture";

  public static boolean get(SharedPreferences preferences) {
    return preferences.getBoolean(KEY, DEFAULT_VALUE);
  }

  public PlaySoundSetting(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    configure();
  }

  public PlaySoundSetting(Context context, AttributeSet attrs) {
    super(context, attrs);
    configure();
  }

  public PlaySoundSetting(Context context) {
    super(context);
    configure();
  }

  /**
   * Runs after super in each constructor, so the key applies to inflated and code-built instances
   * alike.
   */
  private void configure() {
    setKey(KEY);
    setDefaultValue(DEFAULT_VALUE);
  }
}
