/*
 * Listens to the shared preferences for the settings screen's lifetime and turns each known key
 * change into an analytics event, a ScreenshotManager notice, a view update, or several of these.
 * initialize must be called first: it injects every dependency and only then registers the
 * listener, and destroy unregisters it. The ad calls just forward to the injected AdPresenter.
 */
package com.tools.screenshot.settings.ui.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.tools.screenshot.ads.AdsModule;
import com.tools.screenshot.ads.annotations.Settings;
import com.tools.screenshot.ads.presenters.AdPresenter;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.screenshot.manager.ScreenshotManager;
import com.tools.screenshot.settings.SettingsComponent;
import com.tools.screenshot.settings.ui.preferences.DisplayMessageSetting;
import com.tools.screenshot.settings.ui.preferences.HeadsUpNotificationPreference;
import com.tools.screenshot.settings.ui.preferences.ImageFormatSetting;
import com.tools.screenshot.settings.ui.preferences.LanguageSetting;
import com.tools.screenshot.settings.ui.preferences.NotificationPrioritySetting;
import com.tools.screenshot.settings.ui.preferences.OpenScreenSetting;
import com.tools.screenshot.settings.ui.preferences.OutputDirectorySetting;
import com.tools.screenshot.settings.ui.preferences.PlaySoundSetting;
import com.tools.screenshot.settings.ui.preferences.ScreenshotDelaySetting;
import com.tools.screenshot.settings.ui.preferences.StopServiceOnScreenOffPreference;
import com.tools.screenshot.settings.ui.preferences.ThemeSetting;
import com.tools.screenshot.settings.ui.preferences.VibrateSetting;

import java.io.File;
import java.lang.ref.WeakReference;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Presenter of the settings screen. It watches every stored setting, logs most changes, and tells
 * a running screenshot service about the changes it reads.
 */
public class SettingsPresenter implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Either ad may be null; both are passed to the AdPresenter as they are.
     */
    @Inject
    @Settings
    @Nullable
    NativeAd nativeAd;
    @Inject
    @Named(AdsModule.AD_UNIT_ID_EXPRESS_SETTINGS)
    @Nullable
    NativeExpressAdView nativeExpressAdView;
    @Inject
    Analytics analytics;
    @Inject
    @Named("ROOT_STATUS")
    boolean isRooted;
    @Inject
    ScreenshotManager screenshotManager;
    @Inject
    SharedPreferences sharedPreferences;
    @Inject
    AdPresenter adPresenter;

    /**
     * Weak so the presenter keeps no fragment alive; each use checks that the view is still there.
     */
    private final WeakReference<SettingsView> view;

    /**
     * The application context, so no activity is held after the screen goes.
     */
    private Context context;

    SettingsPresenter(@NonNull SettingsView view) {
        this.view = new WeakReference<>(view);
    }

    void initialize(@NonNull SettingsComponent component, @NonNull Context context) {
        // Injection comes first because sharedPreferences is null until then.
        component.inject(this);
        this.context = context.getApplicationContext();
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);
    }

    void loadAd() {
        // No banner is passed, only the two native forms.
        adPresenter.loadAd(nativeAd, nativeExpressAdView, null);
    }

    void pause() {
        adPresenter.pause();
    }

    void resume() {
        adPresenter.resume();
    }

    void destroy() {
        adPresenter.destroy();
        // Without this the presenter would keep receiving changes after the screen is gone.
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
    }

    void onAdClicked() {
        // Settings ad clicks are logged under this fixed label.
        analytics.logAdClick("native_settings");
    }

    /**
     * Stores the folder new screenshots go to; false when it cannot be created, and then nothing
     * changes.
     */
    boolean setOutputDirectory(@NonNull File directory) {
        // The check and the write live in OutputDirectorySetting; a successful write that changes
        // the path comes back here as an OutputDirectorySetting.KEY change.
        return OutputDirectorySetting.set(sharedPreferences, directory);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        // Keys not listed are ignored, and each case reads the new value back from preferences
        // rather than from the view.
        switch (key) {
            // The capture-feedback settings log the new value, then tell the manager that
            // after-capture settings changed.
            case VibrateSetting.KEY:
                analytics.logVibrateSettingChanged(VibrateSetting.get(preferences));
                screenshotManager.onAfterCaptureSettingsChanged();
                break;
            case PlaySoundSetting.KEY:
                analytics.logPlaySoundSettingChanged(PlaySoundSetting.get(preferences));
                screenshotManager.onAfterCaptureSettingsChanged();
                break;
            case DisplayMessageSetting.KEY:
                analytics.logDisplayMessageSettingChanged(DisplayMessageSetting.get(preferences));
                screenshotManager.onAfterCaptureSettingsChanged();
                break;
            case OpenScreenSetting.KEY:
                analytics.logOpenAfterCaptureSettingChanged(
                        String.valueOf(OpenScreenSetting.what(preferences)));
                screenshotManager.onAfterCaptureSettingsChanged();
                break;
            // Besides logging and notifying the manager, the row's summary is refreshed when the
            // view still exists.
            case OutputDirectorySetting.KEY:
                analytics.logOutputDirectorySettingChanged(
                        OutputDirectorySetting.getDirectory(preferences));
                screenshotManager.onAfterCaptureSettingsChanged();
                if (view.get() != null) {
                    view.get().onOutputDirectoryChanged();
                }
                break;
            case ImageFormatSetting.KEY:
                analytics.logImageFormatSettingChanged(ImageFormatSetting.get(context, preferences));
                screenshotManager.onAfterCaptureSettingsChanged();
                break;
            // These three only notify the manager; nothing is logged for them.
            case NotificationPrioritySetting.KEY:
            case HeadsUpNotificationPreference.KEY:
            case ScreenshotDelaySetting.KEY:
                screenshotManager.onAfterCaptureSettingsChanged();
                break;
            case StopServiceOnScreenOffPreference.KEY:
                analytics.logStopOnScreenOffSettingChanged(
                        StopServiceOnScreenOffPreference.stop(preferences));
                // Uses its own manager call rather than onAfterCaptureSettingsChanged.
                screenshotManager.onStopServiceOnScreenOffSettingChanged();
                break;
            case ThemeSetting.KEY:
                // Logged as the raw stored string, with ThemeSetting.DEFAULT_VALUE when unset;
                // home is then restarted.
                analytics.logChangeTheme(preferences.getString(key, ThemeSetting.DEFAULT_VALUE));
                if (view.get() != null) {
                    view.get().restartHome();
                }
                break;
            case LanguageSetting.KEY:
                analytics.logChangeLanguage(LanguageSetting.getLocale(context, preferences));
                if (view.get() != null) {
                    // Updates the language row's summary before asking for the home restart.
                    view.get().onLanguageChanged();
                    view.get().restartHome();
                }
                break;
        }
    }
}
