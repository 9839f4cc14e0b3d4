/*
 * Dagger module that picks the single app-wide ScreenshotManager from the injected root status and
 * the OS version.
 */
package com.tools.screenshot.screenshot.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.tools.screenshot.utils.VersionUtils;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@Module
public class ScreenshotManagerModule {

    @Provides
    @Singleton
    public ScreenshotManager screenshotManager(@NonNull final Context context,
                                               @NonNull final SharedPreferences sharedPreferences,
                                               @Named("ROOT_STATUS") boolean isRooted) {
        final ScreenshotManager screenshotManager;
        // Rooted devices on Lollipop or later use media projection, older rooted devices use
        // RootedScreenshotManager, and non-rooted devices use NonRootedScreenshotManager whatever
        // their version.
        if (isRooted) {
            if (VersionUtils.isLollipopOrAbove()) {
                // Calls the provider method directly, so this instance is separate from any one
                // injected as MediaProjectionScreenshotManager.
                screenshotManager = provideProjectionScreenshotManager(context, sharedPreferences);
            } else {
                screenshotManager = new RootedScreenshotManager(context, sharedPreferences);
            }
        } else {
            screenshotManager = new NonRootedScreenshotManager(context, sharedPreferences);
        }
        return screenshotManager;
    }

    @Provides
    @Singleton
    MediaProjectionScreenshotManager provideProjectionScreenshotManager(@NonNull final Context context,
                                                                        @NonNull final SharedPreferences sharedPreferences) {
        return new MediaProjectionScreenshotManager(context, sharedPreferences);
    }
}
