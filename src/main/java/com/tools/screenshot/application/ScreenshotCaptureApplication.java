/*
 * Application entry point that sets up process-wide services. In the heap analysis process it
 * stops right after the parent onCreate. Otherwise it installs leak detection, then crash
 * reporting with a Timber tree that forwards all logs except verbose and debug to Crashlytics,
 * then the default font, then the stored night mode.
 */
package com.tools.screenshot.application;

import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.squareup.leakcanary.LeakCanary;
import com.tools.screenshot.R;

import io.fabric.sdk.android.Fabric;

import timber.log.Timber;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class ScreenshotCaptureApplication
        extends MultiDexApplication {

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate() {
        super.onCreate();

        if (LeakCanary.isInAnalyzerProcess(this)) {
            return; // This process is dedicated to LeakCanary heap analysis
        }

        LeakCanary.install(this);

        // Crash reporting is set up before the later steps, so the Timber error logged if
        // calligraphy fails already reaches Crashlytics.
        initCrashReporting();
        initCalligraphy();
        initNightMode();
    }

    private void initNightMode() {
        // Builds a fresh component only to read the stored flag and apply it through
        // AppCompatDelegate before any activity is created.
        DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build()
                .nightModePreference()
                .applyStoredMode();
    }

    private void initCalligraphy() {
        // init calligraphy for custom font usage
        CalligraphyConfig.Builder builder = new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/Roboto-Regular.ttf")
                .setFontAttrId(R.attr.fontPath);
        try {
            CalligraphyConfig.initDefault(builder.build());
        } catch (Exception e) {
            Timber.e(e, "Failed to initialize calligraphy config");
        }
    }

    private void initCrashReporting() {
        // Enable crash reporting
        Fabric.with(this, new Crashlytics(), new Answers());
        // forward Timber logs to Crashlytics
        Timber.plant(new CrashlyticsTree());
    }

    /**
     * timber tree, forwarding the logs to crashlytics
     */
    private static class CrashlyticsTree
            extends Timber.Tree {

        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            if ((priority == Log.VERBOSE) || (priority == Log.DEBUG)) {
                return;
            }

            // The message goes to the crash log; a throwable, if present, is also recorded as a
            // non-fatal exception.
            Crashlytics.log(priority, tag, message);

            if (t != null) {
                Crashlytics.logException(t);
            }
        }
    }
}
