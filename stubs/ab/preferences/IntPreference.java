// Replacement for the maker's ab.preferences.IntPreference (not served by any registry): an int
// stored under one key of a SharedPreferences.
package ab.preferences;

import android.content.SharedPreferences;

public class IntPreference extends Preference<Integer> {

    public IntPreference(SharedPreferences preferences, String key, int defaultValue) {
        super(preferences, key, defaultValue);
    }

    @Override
    public Integer get() {
        return preferences.getInt(key, defaultValue);
    }

    @Override
    public void set(Integer value) {
        preferences.edit().putInt(key, value).apply();
    }
}
