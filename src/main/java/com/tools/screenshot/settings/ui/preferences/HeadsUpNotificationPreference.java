/*
 * Checkbox preference for heads_up_notification_pref that sets its own icon, title and summary
 * from resources. It also offers a BoolPreference factory for code that needs the flag outside the
 * settings screen. Every constructor funnels into configure, so all of this applies however the
 * preference is created.
 */
package com.tools.screenshot.settings.ui.preferences;

import ab.preferences.BoolPreference;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.util.AttributeSet;

import com.tools.screenshot.R;

public class HeadsUpNotificationPreference extends CheckBoxPreference {

  public static final String KEY = "heads_up_notification_pref";

  /**
   * Wraps the same key and false default that configure uses, so callers see the same value the
   * checkbox shows.
   */
  public static BoolPreference boolPreference(SharedPreferences preferences) {
    return new BoolPreference(preferences, KEY, false);
  }

  public HeadsUpNotificationPreference(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    configure();
  }

  public HeadsUpNotificationPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    configure();
  }

  public HeadsUpNotificationPreference(Context context) {
    super(context);
    configure();
  }

  /**
   * Icon, title and summary are applied here in code, so a layout declaring this preference does
   * not need to supply them.
   */
  private void configure() {
    setKey(KEY);
    setDefaultValue(false);
    setIcon(R.drawable.ic_heads_up_black_24dp);
    setTitle(R.string.heads_up_notification);
    setSummary(R.string.heads_up_notification_summary);
  }
}
