package com.tools.screenshot.settings.ui.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.preference.ListPreference;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.tools.screenshot.R;

import java.util.Locale;

/**
 * The format new screenshots are saved in. The stored value is the file extension ("png", "jpg",
 * "webp"); get, getCompressFormat and configure() share one key and one default.
 */
public class ImageFormatSetting extends ListPreference {

  public static final String KEY = "image_format";

  public static final String DEFAULT_VALUE = "png";

  /**
   * Every format offered, as extensions without the dot.
   */
  @NonNull
  public static String[] getAll(@NonNull Context context) {
    return context.getResources().getStringArray(R.array.image_format_values);
  }

  @NonNull
  public static String get(@NonNull Context context, @NonNull SharedPreferences preferences) {
    return preferences.getString(KEY, DEFAULT_VALUE);
  }

  @NonNull
  public static Bitmap.CompressFormat getCompressFormat(@NonNull SharedPreferences preferences) {
    String format = preferences.getString(KEY, DEFAULT_VALUE).toLowerCase(Locale.ENGLISH);
    switch (format) {
      case "jpg":
      case "jpeg":
        return Bitmap.CompressFormat.JPEG;
      case "webp":
        return Bitmap.CompressFormat.WEBP;
      default:
        return Bitmap.CompressFormat.PNG;
    }
  }

  public ImageFormatSetting(Context context, AttributeSet attrs) {
    super(context, attrs);
    configure();
  }

  public ImageFormatSetting(Context context) {
    super(context);
    configure();
  }

  private void configure() {
    setKey(KEY);
    setDefaultValue(DEFAULT_VALUE);
    setEntries(R.array.image_format_entries);
    setEntryValues(R.array.image_format_values);
    // ListPreference puts the chosen entry in place of %s.
    setSummary("%s");
  }
}
