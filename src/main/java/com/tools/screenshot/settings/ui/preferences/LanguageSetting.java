/*
 * List preference that stores the app language choice as a decimal string index. Value 0 means the
 * device language; any other value indexes the locales and languages arrays. getLocale turns the
 * stored value into a language code for other code. configure builds the visible entries and a
 * summary that names the current choice, both through describeLanguage.
 */
package com.tools.screenshot.settings.ui.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.tools.screenshot.R;

import java.util.Locale;

public class LanguageSetting extends ListPreference {

  public static final String KEY = "app_language_preference_1";

  /**
   * "0" is the device-language choice, so a fresh install follows the device until the user picks
   * something else.
   */
  private static final String DEFAULT_VALUE = String.valueOf(0);

  public static String getLocale(@NonNull Context context,
      @NonNull SharedPreferences preferences) {
    Resources resources = context.getResources();
    String[] locales = resources.getStringArray(R.array.locales);
    // The stored string must be numeric, or parseInt throws NumberFormatException. For example, a
    // stored "2" returns locales[2].
    int value = Integer.parseInt(preferences.getString(KEY, DEFAULT_VALUE));

    // Zero skips the array and returns the default locale's language code, so entry 0 of locales
    // is never read.
    if (value == 0) {
      return Locale.getDefault().getLanguage(); // default => i.e. device language
    }

    return locales[value];
  }

  public LanguageSetting(Context context, AttributeSet attrs) {
    super(context, attrs);
    configure();
  }

  public LanguageSetting(Context context) {
    super(context);
    configure();
  }

  /**
   * Builds a label for a given value with the same rules as the summary that configure sets.
   */
  public String getSummary(String value) {
    String[] languages = getContext().getResources().getStringArray(R.array.languages);
    return describeLanguage(value, languages);
  }

  private void configure() {
    String[] languages = getContext().getResources().getStringArray(R.array.languages);
    // The summary is the label of the stored choice, as built by describeLanguage.
    String currentLanguage = resolveLanguage(languages);
    // Entry 0 of the displayed list is the device-language label with the language's name.
    languages[0] = describeLanguage(DEFAULT_VALUE, languages);

    // Entry values line up index by index with languages, because the selected value is parsed
    // back as an index into the arrays.
    String[] values = getContext().getResources().getStringArray(R.array.entry_values_languages);

    setKey(KEY);
    setDefaultValue(DEFAULT_VALUE);
    setSummary(currentLanguage);
    setEntries(languages);
    setEntryValues(values);
  }

  private String resolveLanguage(String[] languages) {
    // Reads the default shared preferences, which is where the preference framework stores KEY
    // unless told otherwise.
    SharedPreferences preferences =
        PreferenceManager.getDefaultSharedPreferences(getContext());

    String valueString = preferences.getString(KEY, DEFAULT_VALUE);
    return describeLanguage(valueString, languages);
  }

  private String describeLanguage(String value, String[] languages) {
    // A value of 0 gives the device_language string followed by the device's language name in
    // parentheses. Any other value indexes languages directly, so an index out of range throws
    // ArrayIndexOutOfBoundsException.
    int valueInt = Integer.parseInt(value);

    String language;
    if (valueInt == 0) {
      language =
          String.format(Locale.getDefault(), "%s (%s)",
              getContext().getString(R.string.device_language),
              Locale.getDefault().getDisplayLanguage());
    } else {
      language = languages[valueInt];
    }

    return language;
  }
}
