/*
 * Dagger module that exposes user settings stored in SharedPreferences as qualified values for
 * injection. Most providers are unscoped, so each injection reads the setting's current stored
 * value. The @Singleton providers (the image format list, the ImageGenerator and the heads-up
 * BoolPreference) produce one instance per component. The @Named string qualifiers must match the
 * injection sites exactly.
 */
package com.tools.screenshot.settings;

import ab.preferences.BoolPreference;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.support.annotation.StyleRes;

import com.tools.screenshot.settings.annotations.AutoStart;
import com.tools.screenshot.settings.annotations.DisplayMessage;
import com.tools.screenshot.settings.annotations.ImageFormat;
import com.tools.screenshot.settings.annotations.NotificationPriority;
import com.tools.screenshot.settings.annotations.OutputDir;
import com.tools.screenshot.settings.annotations.PlaySound;
import com.tools.screenshot.settings.annotations.PrimaryColor;
import com.tools.screenshot.settings.annotations.ScreenshotDelay;
import com.tools.screenshot.settings.annotations.Theme;
import com.tools.screenshot.settings.annotations.Vibration;
import com.tools.screenshot.settings.ui.preferences.AutoStartSetting;
import com.tools.screenshot.settings.ui.preferences.DisplayMessageSetting;
import com.tools.screenshot.settings.ui.preferences.HeadsUpNotificationPreference;
import com.tools.screenshot.settings.ui.preferences.ImageFormatSetting;
import com.tools.screenshot.settings.ui.preferences.NotificationPrioritySetting;
import com.tools.screenshot.settings.ui.preferences.OpenScreenSetting;
import com.tools.screenshot.settings.ui.preferences.OutputDirectorySetting;
import com.tools.screenshot.settings.ui.preferences.PlaySoundSetting;
import com.tools.screenshot.settings.ui.preferences.ScreenshotDelaySetting;
import com.tools.screenshot.settings.ui.preferences.StopServiceOnScreenOffPreference;
import com.tools.screenshot.settings.ui.preferences.ThemeSetting;
import com.tools.screenshot.settings.ui.preferences.VibrateSetting;

import dagger.Provides;

import java.io.File;

import javax.inject.Named;
import javax.inject.Singleton;

@dagger.Module
@Singleton
public class SettingsModule {

    @Provides @AutoStart boolean isAutoStart(SharedPreferences preferences) {
        return AutoStartSetting.get(preferences);
    }

    @Provides @Singleton @ImageFormat String[] getImageFormats(Context context) {
        return ImageFormatSetting.getAll(context);
    }

    @Provides @Named("open_screen_after_capture") int getOpenScreenAction(SharedPreferences prefs) {
        return OpenScreenSetting.what(prefs);
    }

    @Provides @OutputDir File provideOutputDirectory(SharedPreferences preferences) {
        return OutputDirectorySetting.getDirectory(preferences);
    }

    /**
     * Built once per component from the output directory and format current at first request;
     * later changes to either setting do not reach this instance.
     */
    @Provides @Singleton ImageGenerator provideImageGenerator(@OutputDir File outputDirectory, @ImageFormat String format) {
        return new ImageGenerator(outputDirectory, format);
    }

    /**
     * Unscoped, so every injection reads the currently stored format.
     */
    @Provides Bitmap.CompressFormat provideCompressFormat(SharedPreferences preferences) {
        return ImageFormatSetting.getCompressFormat(preferences);
    }

    @Provides @Vibration boolean isVibrationEnabled(SharedPreferences preferences) {
        return VibrateSetting.get(preferences);
    }

    @Provides @PlaySound boolean isPlaySoundEnabled(SharedPreferences preferences) {
        return PlaySoundSetting.get(preferences);
    }

    @Provides @DisplayMessage boolean isDisplayMessageEnabled(SharedPreferences preferences) {
        return DisplayMessageSetting.get(preferences);
    }

    @Provides @NotificationPriority int getNotificationPriority(SharedPreferences prefs) {
        return NotificationPrioritySetting.get(prefs);
    }

    /**
     * Converted to milliseconds by the setting helper; ScreenshotTriggersService passes the value
     * straight to Handler.postDelayed.
     */
    @Provides @ScreenshotDelay long getScreenshotDelay(SharedPreferences preferences) {
        return ScreenshotDelaySetting.getDelayInMillis(preferences);
    }

    @Provides @ImageFormat String getImageFormat(Context context, SharedPreferences preferences) {
        return ImageFormatSetting.get(context, preferences);
    }

    @Provides @Theme @StyleRes int getTheme(SharedPreferences preferences) {
        return ThemeSetting.getThemeRes(preferences);
    }

    @Provides @PrimaryColor int getPrimaryColor(Context context, SharedPreferences preferences) {
        return ThemeSetting.getPrimaryColor(context, preferences);
    }

    /**
     * The string qualifier must match the one used when this value is injected.
     */
    @Provides @Named("stop_service_on_phone_lock") boolean isStopServiceOnScreenOff(SharedPreferences preferences) {
        return StopServiceOnScreenOffPreference.stop(preferences);
    }

    /**
     * Cached per component, so callers share one BoolPreference wrapper over the given
     * preferences.
     */
    @Provides @Named("heads_up_notification_pref") @Singleton BoolPreference provideHeadsUpNotificationPreference(SharedPreferences preferences) {
        return HeadsUpNotificationPreference.boolPreference(preferences);
    }

}
