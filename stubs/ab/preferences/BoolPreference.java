// Replacement for the maker's ab.preferences.BoolPreference (not served by any registry): a boolean
// stored under one key of a SharedPreferences.
package ab.preferences;

import android.content.SharedPreferences;

public class BoolPreference extends Preference<Boolean> {

    public BoolPreference(SharedPreferences preferences, String key, boolean defaultValue) {
        super(preferences, key, defaultValue);
    }

    @Override
    public Boolean get() {
        return preferences.getBoolean(key, defaultValue);
    }

    @Override
    public void set(Boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
