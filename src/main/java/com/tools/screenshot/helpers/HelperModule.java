/*
 * Supplies helper objects to Dagger: builders for deleting images and saving bitmaps, the rate,
 * translate and changes-not-saved dialogs, and a SettingsApplier. Most bindings are @Singleton, so
 * one component hands out one shared instance of each, while SettingsApplier is unscoped and built
 * anew on each request.
 */
package com.tools.screenshot.helpers;

import android.content.Context;
import android.support.annotation.NonNull;

import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.domainmodel.IDomainModel;
import com.tools.screenshot.helpers.ui.dialogs.ChangesNotSavedDialog;
import com.tools.screenshot.helpers.ui.dialogs.RateDialog;
import com.tools.screenshot.helpers.ui.dialogs.TranslateDialog;
import com.tools.screenshot.notifications.NotificationManager;
import com.tools.screenshot.settings.ImageGenerator;
import com.tools.screenshot.settings.annotations.DisplayMessage;
import com.tools.screenshot.settings.annotations.OutputDir;
import com.tools.screenshot.settings.annotations.PlaySound;
import com.tools.screenshot.settings.annotations.Vibration;

import dagger.Provides;

import java.io.File;

import javax.inject.Named;
import javax.inject.Singleton;

@dagger.Module
public class HelperModule {

    /**
     * Shared for the component's life, so the single DeleteHandler inside this builder is shared
     * by every injection point.
     */
    @Provides
    @Singleton
    DeleteHandler.Builder provideDeleteHandlerBuilder(Analytics analytics, IDomainModel domainModel) {
        return new DeleteHandler.Builder(analytics, domainModel);
    }

    @Provides @Singleton
    SaveBitmapHandler.Builder provideSaveBitmapBuilder(@NonNull IDomainModel domainModel) {
        return new SaveBitmapHandler.Builder(domainModel);
    }

    @Provides @Singleton
    RateDialog provideRateDialog(Analytics analytics) {
        return new RateDialog(analytics);
    }

    @Provides @Singleton
    TranslateDialog provideTranslateDialog(Analytics analytics) {
        return new TranslateDialog(analytics);
    }

    /**
     * Unscoped: each request constructs a new applier from the context, flags, output dir,
     * generator, open-screen value and notification manager that Dagger resolves at that moment.
     */
    @Provides
    SettingsApplier provideSettingsApplier(Context context,
                                           @Vibration boolean enableVibration,
                                           @PlaySound boolean playSound,
                                           @DisplayMessage boolean displayMessage,
                                           IDomainModel domainModel,
                                           @OutputDir File outputDir,
                                           ImageGenerator imageGenerator,
                                           @Named("open_screen_after_capture") int openScreen,
                                           NotificationManager notificationManager) {
        return new SettingsApplier(context, enableVibration, playSound, displayMessage, domainModel, outputDir, imageGenerator, openScreen, notificationManager);
    }

    @Provides @Singleton
    ChangesNotSavedDialog provideChangesNotSavedDialog() {
        return new ChangesNotSavedDialog();
    }
}
