/*
 * Checkbox preference for stop_service_on_phone_lock. The static stop reads whether that option is
 * on. Every constructor calls configure to bind the key and the false default, so the preference
 * and stop agree.
 */
package com.tools.screenshot.settings.ui.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

public class StopServiceOnScreenOffPreference extends CheckBoxPreference {

  public static final String KEY = "stop_service_on_phone_lock";

  /**
   * Returns false when the key has never been written, which matches the default set in configure.
   */
  public static boolean stop(@NonNull SharedPreferences preferences) {
    return preferences.getBoolean(KEY, false);
  }

  public StopServiceOnScreenOffPreference(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    configure();
  }

  public StopServiceOnScreenOffPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    configure();
  }

  public StopServiceOnScreenOffPreference(Context context) {
    super(context);
    configure();
  }

  /**
   * Called from all three constructors after super, so the key is set no matter how the preference
   * is created.
   */
  private void configure() {
    setKey(KEY);
    setDefaultValue(false);
  }
}
