/*
 * Stores the notification priority as text in a list preference and reads it back as an int. Both
 * constructors run configure, so a preference inflated from XML and one built in code get the same
 * key, default, entries and summary. get parses the stored string and uses DEFAULT_VALUE when
 * nothing is stored yet.
 */
package com.tools.screenshot.settings.ui.preferences;

import android.app.Notification;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.tools.screenshot.R;

/**
 * The priority of the app's notifications, stored as the text of a Notification.PRIORITY_* value
 * (-2 to 2).
 */
public class NotificationPrioritySetting extends ListPreference {

  public static final String KEY = "notification_priority";

  /**
   * Notification.PRIORITY_DEFAULT is 0, so the stored default text is "0".
   */
  public static final String DEFAULT_VALUE = String.valueOf(Notification.PRIORITY_DEFAULT);

  public static int get(@NonNull SharedPreferences preferences) {
    // If the stored text is not an integer, Integer.parseInt throws NumberFormatException.
    return Integer.parseInt(preferences.getString(KEY, DEFAULT_VALUE));
  }

  public NotificationPrioritySetting(Context context, AttributeSet attrs) {
    super(context, attrs);
    configure();
  }

  public NotificationPrioritySetting(Context context) {
    super(context);
    configure();
  }

  private void configure() {
    setKey(KEY);
    setDefaultValue(DEFAULT_VALUE);
    setEntries(R.array.notification_priority_entries);
    setEntryValues(R.array.notification_priority_values);
    // In a ListPreference summary, %s is replaced by the label of the selected entry.
    setSummary("%s");
  }
}
