package com.tools.screenshot.settings.ui.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.tools.screenshot.R;

/**
 * The screen opened once a screenshot is saved; what() gives one of the codes below.
 */
public class OpenScreenSetting extends ListPreference {

  public static final String KEY = "open_screen_after_capture";

  /** Open nothing. */
  public static final int NONE = 0;

  /** Open the saved image in the image viewer. */
  public static final int VIEWER = 1;

  /** Open the saved image for cropping. */
  public static final int CROP = 2;

  public static final String DEFAULT_VALUE = String.valueOf(NONE);

  public static int what(@NonNull SharedPreferences preferences) {
    return Integer.parseInt(preferences.getString(KEY, DEFAULT_VALUE));
  }

  public OpenScreenSetting(Context context, AttributeSet attrs) {
    super(context, attrs);
    configure();
  }

  public OpenScreenSetting(Context context) {
    super(context);
    configure();
  }

  private void configure() {
    setKey(KEY);
    setDefaultValue(DEFAULT_VALUE);
    setEntries(R.array.open_screen_entries);
    setEntryValues(R.array.open_screen_values);
    setSummary("%s");
  }
}
