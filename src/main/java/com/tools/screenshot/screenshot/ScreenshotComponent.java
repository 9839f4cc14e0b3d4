/*
 * Exposes the dependency graph that fills the triggers service and hands out two values that
 * callers read directly: the settings applier and the stop-on-lock flag. All the listed modules
 * share one Singleton scope, so bindings scoped as Singleton are built once per component
 * instance.
 */
package com.tools.screenshot.screenshot;

import com.tools.screenshot.analytics.AnalyticsModule;
import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.domainmodel.DomainModelModule;
import com.tools.screenshot.helpers.HelperModule;
import com.tools.screenshot.helpers.SettingsApplier;
import com.tools.screenshot.notifications.NotificationModule;
import com.tools.screenshot.screenshot.manager.ScreenshotManagerModule;
import com.tools.screenshot.screenshot.screenshoter.ScreenshoterModule;
import com.tools.screenshot.screenshot.services.ScreenshotTriggersService;
import com.tools.screenshot.settings.SettingsModule;
import com.tools.screenshot.setup.SetupModule;
import com.tools.screenshot.triggers.TriggersModule;

import dagger.Component;

import javax.inject.Named;
import javax.inject.Singleton;

/**
 * The graph of the screenshot service: triggers, screenshoter, notifications and the after-capture
 * settings.
 */
@Singleton
@Component(modules = {ApplicationModule.class, TriggersModule.class, ScreenshoterModule.class,
        NotificationModule.class, SettingsModule.class, HelperModule.class, DomainModelModule.class,
        ScreenshotManagerModule.class, SetupModule.class, AnalyticsModule.class})
public interface ScreenshotComponent {

    // Sets the service's injectable fields; call it before the service uses any of them.
    void inject(ScreenshotTriggersService service);

    SettingsApplier settingsApplier();

    // Looked up by this qualifier name, so it must match the name under which a module binds the
    // boolean.
    @Named("stop_service_on_phone_lock")
    boolean stopServiceOnScreenOff();
}
