/*
 * Maps the stored colour name to a style and a colour resource through three parallel arrays,
 * which must keep the same order and length. getThemeRes and getPrimaryColor both find their index
 * through indexOf, which turns a missing or unknown name into index 0. configure passes VALUES
 * itself as the entry values, so picking through this preference stores one of those names.
 */
package com.tools.screenshot.settings.ui.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.tools.screenshot.R;

import java.util.Arrays;

/**
 * The app's colour. The stored value is a colour name from VALUES; the theme and
 * the primary colour at the same index belong to it.
 */
public class ThemeSetting extends ListPreference {

  public static final String KEY = "app_theme";

  public static final String DEFAULT_VALUE = "indigo";

  /** In the order of R.array.theme_entries. */
  private static final String[] VALUES = {"indigo", "red", "green", "teal", "orange", "brown"};

  /**
   * Index i is the theme for VALUES[i]. To add a colour, add it at the same position in VALUES,
   * THEMES, PRIMARY_COLORS and R.array.theme_entries.
   */
  private static final int[] THEMES = {
      R.style.Theme_Screenshot_Indigo, R.style.Theme_Screenshot_Red,
      R.style.Theme_Screenshot_Green, R.style.Theme_Screenshot_Teal,
      R.style.Theme_Screenshot_Orange, R.style.Theme_Screenshot_Brown};

  private static final int[] PRIMARY_COLORS = {
      R.color.theme_indigo_primary, R.color.theme_red_primary,
      R.color.theme_green_primary, R.color.theme_teal_primary,
      R.color.theme_orange_primary, R.color.theme_brown_primary};

  /**
   * Resolves the stored name through indexOf, so a name outside VALUES still returns the first
   * style.
   */
  @StyleRes
  public static int getThemeRes(@NonNull SharedPreferences preferences) {
    return THEMES[indexOf(preferences)];
  }

  @ColorInt
  public static int getPrimaryColor(@NonNull Context context,
      @NonNull SharedPreferences preferences) {
    // ContextCompat.getColor turns the colour resource id into the int colour value that the
    // method returns.
    return ContextCompat.getColor(context, PRIMARY_COLORS[indexOf(preferences)]);
  }

  /** An unknown stored name falls back to the default colour. */
  private static int indexOf(SharedPreferences preferences) {
    int index = Arrays.asList(VALUES).indexOf(preferences.getString(KEY, DEFAULT_VALUE));
    // List.indexOf returns -1 for a name not in VALUES, for example "blue". That case maps to 0,
    // the indigo entries.
    return index < 0 ? 0 : index;
  }

  public ThemeSetting(Context context, AttributeSet attrs) {
    super(context, attrs);
    configure();
  }

  public ThemeSetting(Context context) {
    super(context);
    configure();
  }

  private void configure() {
    setKey(KEY);
    setDefaultValue(DEFAULT_VALUE);
    setEntries(R.array.theme_entries);
    // Entry values come from VALUES, not from a resource array, so the stored names and the
    // indexOf lookups share one list.
    setEntryValues(VALUES);
    setSummary("%s");
  }
}
