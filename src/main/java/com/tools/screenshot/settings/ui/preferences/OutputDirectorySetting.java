/*
 * Preference for the screenshot output directory, stored as an absolute path under
 * screenshot_output_dir. The static set and getDirectory let other code change and read the
 * directory without a view. Both try to create the directory on disk. configure shows the resolved
 * path as the summary, so constructing the preference also creates the directory.
 */
package com.tools.screenshot.settings.ui.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

import org.apache.commons.io.FileUtils;

import timber.log.Timber;

public class OutputDirectorySetting extends Preference {

  public static final String KEY = "screenshot_output_dir";

  /**
   * Creates the directory first and stores its path only if that succeeds. On IOException it logs
   * the failure together with the external storage state, returns false and leaves the stored path
   * unchanged.
   */
  public static boolean set(@NonNull SharedPreferences preferences, @NonNull File directory) {
    boolean success = true;
    try {
      FileUtils.forceMkdir(directory);
    } catch (IOException e) {
      String message = String.format(Locale.ENGLISH, "failed to create dir=%s storageState=%s",
          directory, Environment.getExternalStorageState());
      Timber.e(new RuntimeException(message, e));

      success = false;
    }

    if (success) {
      preferences.edit()
          .putString(KEY, directory.getAbsolutePath())
          .apply();
    }

    return success;
  }

  public static File getDirectory(@NonNull SharedPreferences preferences) {
    // When nothing is stored, it falls back to Pictures/Screenshots on public external storage.
    String directoryPath = preferences.getString(KEY, defaultDirectory());
    File directory = new File(directoryPath);
    // A failure here is only logged and the File is returned anyway, so callers may receive a
    // directory that does not exist.
    try {
      FileUtils.forceMkdir(directory);
    } catch (IOException e) {
      String message = String.format(Locale.ENGLISH, "failed to create dir=%s storageState=%s",
          directory, Environment.getExternalStorageState());
      Timber.e(new RuntimeException(message, e));
    }

    return directory;
  }

  public OutputDirectorySetting(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    configure();
  }

  public OutputDirectorySetting(Context context, AttributeSet attrs) {
    super(context, attrs);
    configure();
  }

  public OutputDirectorySetting(Context context) {
    super(context);
    configure();
  }

  private void configure() {
    setKey(KEY);
    // Uses the same default path as the fallback in getDirectory, so the two never disagree.
    setDefaultValue(defaultDirectory());

    // Reads the default shared preferences, where the framework keeps this key, so the summary
    // reflects the stored choice.
    File outputDir = getDirectory(PreferenceManager.getDefaultSharedPreferences(getContext()));

    setSummary(outputDir.getAbsolutePath());
  }

  /**
   * Recomputed on every call rather than cached. The result is the public Pictures directory with
   * Screenshots appended.
   */
  private static String defaultDirectory() {
    File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    return new File(pictures, "Screenshots").getAbsolutePath();
  }
}
