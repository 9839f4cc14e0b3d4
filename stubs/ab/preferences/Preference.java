// Replacement for the maker's ab.preferences library (not served by any registry): the common base
// of BoolPreference, IntPreference, LongPreference and StringPreference, one value stored under one
// key of a SharedPreferences.
package ab.preferences;

import android.content.SharedPreferences;

abstract class Preference<T> {

    final SharedPreferences preferences;
    final String key;
    final T defaultValue;

    Preference(SharedPreferences preferences, String key, T defaultValue) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    /** The stored value, or the default when none is stored. */
    public abstract T get();

    /** Stores the value under the key. */
    public abstract void set(T value);

    /** True when a value is stored under the key. */
    public boolean isSet() {
        return preferences.contains(key);
    }
}
