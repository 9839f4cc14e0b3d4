// Replacement for the maker's ab.preferences.StringPreference (not served by any registry): a
// string stored under one key of a SharedPreferences.
package ab.preferences;

import android.content.SharedPreferences;

public class StringPreference extends Preference<String> {

    public StringPreference(SharedPreferences preferences, String key, String defaultValue) {
        super(preferences, key, defaultValue);
    }

    @Override
    public String get() {
        return preferences.getString(key, defaultValue);
    }

    @Override
    public void set(String value) {
        preferences.edit().putString(key, value).apply();
    }
}
