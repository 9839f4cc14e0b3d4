/*
 * Stores the capture delay as text in a list preference, and getDelayInMillis turns it into
 * milliseconds. Both constructors call configure, so the XML-inflated form and the code-built form
 * carry the same key, default and entries.
 */
package com.tools.screenshot.settings.ui.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.tools.screenshot.R;

/**
 * The wait before a capture asked for from the notification, stored in whole seconds.
 */
public class ScreenshotDelaySetting extends ListPreference {

  public static final String KEY = "screenshot_delay";

  public static final String DEFAULT_VALUE = "0";

  public static long getDelayInMillis(@NonNull SharedPreferences preferences) {
    // The value is seconds times 1000, so a stored "3" gives 3000. Text that is not a whole number
    // makes Long.parseLong throw NumberFormatException.
    return Long.parseLong(preferences.getString(KEY, DEFAULT_VALUE)) * 1000L;
  }

  public ScreenshotDelaySetting(Context context, AttributeSet attrs) {
    super(context, attrs);
    configure();
  }

  public ScreenshotDelaySetting(Context context) {
    super(context);
    configure();
  }

  private void configure() {
    setKey(KEY);
    setDefaultValue(DEFAULT_VALUE);
    setEntries(R.array.screenshot_delay_entries);
    setEntryValues(R.array.screenshot_delay_values);
    setSummary("%s");
  }
}
