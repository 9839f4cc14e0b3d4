/*
 * Dagger module that builds both screenshoter implementations as singletons and chooses which one
 * callers receive as a Screenshoter.
 */
package com.tools.screenshot.screenshot.screenshoter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.domainmodel.IDomainModel;
import com.tools.screenshot.notifications.NotificationManager;
import com.tools.screenshot.settings.ImageGenerator;
import com.tools.screenshot.utils.VersionUtils;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@Module
public class ScreenshoterModule {

    @Provides
    @Nullable
    Screenshoter provideScreenshoter(@Named("ROOT_STATUS") boolean isRooted,
                                     RootedDevicedScreenshoter rootedDevicedScreenshoter,
                                     MediaProjectionScreenshoter mediaProjectionScreenshoter) {
        // Non-rooted devices get null, so users of the injected Screenshoter must handle its
        // absence; rooted devices on Lollipop or later get the media projection one, and older
        // rooted devices get the root-based one.
        Screenshoter result = null;
        if (isRooted) {
            if (VersionUtils.isLollipopOrAbove()) {
                result = mediaProjectionScreenshoter;
            } else {
                result = rootedDevicedScreenshoter;
            }
        }

        return result;
    }

    @Provides
    @Singleton
    RootedDevicedScreenshoter provideRootedDevicedScreenshoter(ImageGenerator imageGenerator) {
        return new RootedDevicedScreenshoter(imageGenerator);
    }

    @Provides
    @Singleton
    MediaProjectionScreenshoter provideMediaProjectionScreenshoter(Context context,
                                                                   IDomainModel domainModel,
                                                                   ImageGenerator imageGenerator,
                                                                   NotificationManager notificationManager,
                                                                   Analytics analytics) {
        return new MediaProjectionScreenshoter(context, domainModel, imageGenerator, notificationManager, analytics);
    }
}
