// Replacement for the maker's ab.preferences.LongPreference (not served by any registry): a long
// stored under one key of a SharedPreferences.
package ab.preferences;

import android.content.SharedPreferences;

public class LongPreference extends Preference<Long> {

    public LongPreference(SharedPreferences preferences, String key, long defaultValue) {
        super(preferences, key, defaultValue);
    }

    @Override
    public Long get() {
        return preferences.getLong(key, defaultValue);
    }

    @Override
    public void set(Long value) {
        preferences.edit().putLong(key, value).apply();
    }
}
