package com.tools.screenshot.appearance.ui.activities;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;

import com.tools.screenshot.settings.ui.preferences.LanguageSetting;

import java.util.Locale;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Shows the activity in the language chosen in the settings, with the app's default font.
 */
public abstract class LanguageContextAwareActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(withLanguage(newBase)));
    }

    private static Context withLanguage(Context base) {
        String language = LanguageSetting.getLocale(base, PreferenceManager.getDefaultSharedPreferences(base));
        Locale locale = new Locale(language);
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(locale);
            return base.createConfigurationContext(configuration);
        }
        configuration.locale = locale;
        base.getResources().updateConfiguration(configuration, base.getResources().getDisplayMetrics());
        return base;
    }
}
