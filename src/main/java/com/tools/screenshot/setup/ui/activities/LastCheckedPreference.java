/*
 * Stores a millisecond timestamp under "last_checked_at", defaulting to 0, and derives the moment
 * five days after it.
 */
package com.tools.screenshot.setup.ui.activities;

import ab.preferences.LongPreference;

import android.content.SharedPreferences;

import java.util.concurrent.TimeUnit;

public class LastCheckedPreference extends LongPreference {

	public LastCheckedPreference(SharedPreferences preferences) {
		super(preferences, "last_checked_at", 0L);
	}

	long getNextCheckTime() {
		// Five days is 432,000,000 ms, so with the default 0 the result is already in the past and
		// a check is due.
		return get() + TimeUnit.MILLISECONDS.convert(5L, TimeUnit.DAYS);
	}
}
