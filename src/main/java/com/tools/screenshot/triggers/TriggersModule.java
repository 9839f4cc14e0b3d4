/*
 * Dagger module supplying the trigger preferences, the trigger objects, the directory list watched
 * for screenshots and two boolean flags read from preferences. Each preference wraps the shared
 * SharedPreferences. The trigger providers combine those preferences with other services, and the
 * optional IntentService from the second constructor goes to the overlay-button and notification
 * triggers. Providers marked @Singleton yield one instance per component. The two boolean
 * providers are unscoped, so each injection reads the preference again.
 */
package com.tools.screenshot.triggers;

import android.app.IntentService;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.SensorManager;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.tools.screenshot.domainmodel.IDomainModel;
import com.tools.screenshot.notifications.NotificationManager;
import com.tools.screenshot.settings.annotations.PrimaryColor;
import com.tools.screenshot.triggers.annotations.HideNotificationIcon;
import com.tools.screenshot.triggers.preferences.ButtonsComboPreference;
import com.tools.screenshot.triggers.preferences.HideNotificationIconPreference;
import com.tools.screenshot.triggers.preferences.NotificationPreference;
import com.tools.screenshot.triggers.preferences.OverlayButtonOpacityPreference;
import com.tools.screenshot.triggers.preferences.OverlayButtonPreference;
import com.tools.screenshot.triggers.preferences.OverlayButtonSizePreference;
import com.tools.screenshot.triggers.preferences.ShakeForcePreference;
import com.tools.screenshot.triggers.preferences.ShakePreference;

import dagger.Module;
import dagger.Provides;

import java.io.File;

import javax.inject.Named;
import javax.inject.Singleton;

@Module
public class TriggersModule {

    public static final String TRIGGER_STEPS = "trigger_steps";

    public TriggersModule() {

    }

    /**
     * Stays null when the module comes from the no-arg constructor, which is what
     * DaggerTriggersComponent.Builder uses by default; that null is passed on unchanged to the
     * overlay and notification triggers.
     */
    @Nullable
    private IntentService intentService;


    public TriggersModule(@NonNull IntentService intentService) {
        this.intentService = intentService;
    }

    @Singleton
    @Provides
    ButtonsComboPreference provideButtonsComboPreference(SharedPreferences sharedPreferences) {
        return new ButtonsComboPreference(sharedPreferences);
    }

    @Singleton
    @Provides
    OverlayButtonPreference provideOverlayButtonPreference(SharedPreferences sharedPreferences) {
        return new OverlayButtonPreference(sharedPreferences);
    }

    @Singleton
    @Provides
    OverlayButtonOpacityPreference provideOverlayButtonOpacityPreference(SharedPreferences sharedPreferences) {
        return new OverlayButtonOpacityPreference(sharedPreferences);
    }

    @Singleton
    @Provides
    OverlayButtonSizePreference provideOverlayButtonSizePreference(SharedPreferences sharedPreferences) {
        return new OverlayButtonSizePreference(sharedPreferences);
    }

    @Singleton
    @Provides
    NotificationPreference provideNotificationPreference(SharedPreferences sharedPreferences) {
        return new NotificationPreference(sharedPreferences);
    }
    @Singleton
    @Provides
    HideNotificationIconPreference provideHideNotificationIconPreference(SharedPreferences sharedPreferences) {
        return new HideNotificationIconPreference(sharedPreferences);
    }

    @Singleton
    @Provides
    ButtonsComboTrigger provideButtonsComboTrigger(ButtonsComboPreference preference, ScreenshotWatcher screenshotWatcher) {
        return new ButtonsComboTrigger(preference, screenshotWatcher);
    }

    @Singleton
    @Nullable
    @Provides
    OverlayButtonTrigger provideOverlayButtonTrigger(OverlayButtonPreference buttonPreference, OverlayButtonOpacityPreference opacityPreference, OverlayButtonSizePreference sizePreference,
                                                     @Named("ROOT_STATUS") boolean rootStatus, @PrimaryColor int primaryColor) {
        // The trigger is constructed before the root check. When the ROOT_STATUS binding is false
        // the method returns null, which @Nullable allows Dagger to hand to injection sites.
        OverlayButtonTrigger trigger = new OverlayButtonTrigger(intentService, buttonPreference, sizePreference, opacityPreference, primaryColor);
        if (!rootStatus) {
            return null;
        }
        return trigger;
    }

    @Singleton
    @Provides
    NotificationTrigger provideNotificationTrigger(NotificationPreference preference, NotificationManager manager) {
        return new NotificationTrigger(intentService, preference, manager);
    }

    @Singleton
    @Provides
    ShakeForcePreference provideShakeForcePreference(SharedPreferences sharedPreferences) {
        return new ShakeForcePreference(sharedPreferences);
    }

    @Singleton
    @Provides
    ShakePreference provideShakePreference(SharedPreferences sharedPreferences) {
        return new ShakePreference(sharedPreferences);
    }

    @Singleton
    @Nullable
    @Provides
    ShakeDeviceTrigger provideShakeDeviceTrigger(Context context, ShakePreference shakePreference, ShakeForcePreference shakeForcePreference, @Named("ROOT_STATUS") boolean rootStatus) {
        // The SensorManager is looked up on every call, but it only reaches a trigger when
        // rootStatus is true; otherwise null is returned under the @Nullable contract.
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if(rootStatus) {
         return new ShakeDeviceTrigger(sensorManager, shakePreference, shakeForcePreference);
        }else{
        return null;}
    }

    @Singleton
    @Provides
    String[] provideDirPaths() {
        // Builds four paths from three storage roots. If external storage were
        // /storage/emulated/0, the result would be that root, root/Screenshots, the public
        // Pictures folder plus /Screenshots, and the public DCIM folder plus /Screenshots.
        // @Singleton fixes this list for the component's life.
        String primaryStorage = Environment.getExternalStorageDirectory().getAbsolutePath();
        String primaryImages = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
        String dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
        return new String[] {primaryStorage,
                primaryStorage + File.separatorChar + "Screenshots",
                primaryImages + File.separatorChar + "Screenshots",
                dcim + File.separatorChar + "Screenshots"
        };
    }

    @Singleton
    @Provides
    ScreenshotWatcher provideImageObserver(Context context, String[] dirPaths, IDomainModel domainModel) {
        // Registered under provideImageObserver but yields a ScreenshotWatcher; the matching
        // factory and proxy keep the ImageObserver name.
        return new ScreenshotWatcher(context, dirPaths, domainModel);
    }

    @HideNotificationIcon
    @Provides
    boolean provideHideIcon(HideNotificationIconPreference preference) {
        // Unscoped, so every injection of the @HideNotificationIcon boolean reads the preference's
        // current value instead of a cached one.
        return preference.get();
    }
    @com.tools.screenshot.triggers.annotations.NotificationTrigger
    @Provides
    boolean provideEnabled(NotificationPreference preference) {
        // Same as above for the boolean qualified by the annotation named NotificationTrigger,
        // which is a different type from the NotificationTrigger class provided earlier.
        return preference.get();
    }

}
