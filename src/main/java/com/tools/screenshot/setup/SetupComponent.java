/*
 * Declares the singleton-scoped component for the setup screen, built from nine modules, with one
 * member-injection entry point and one ScreenshotManager accessor.
 */
package com.tools.screenshot.setup;

import com.tools.screenshot.analytics.AnalyticsModule;
import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.domainmodel.DomainModelModule;
import com.tools.screenshot.notifications.NotificationModule;
import com.tools.screenshot.screenshot.manager.ScreenshotManager;
import com.tools.screenshot.screenshot.manager.ScreenshotManagerModule;
import com.tools.screenshot.screenshot.screenshoter.ScreenshoterModule;
import com.tools.screenshot.settings.SettingsModule;
import com.tools.screenshot.setup.ui.activities.SetupActivityPresenter;
import com.tools.screenshot.triggers.TriggersModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {ApplicationModule.class, SettingsModule.class, ScreenshoterModule.class,
        DomainModelModule.class, ScreenshotManagerModule.class, SetupModule.class,
        TriggersModule.class, NotificationModule.class, AnalyticsModule.class})
public interface SetupComponent{

    // Sets the presenter's injected members from this component's bindings.
    void inject(SetupActivityPresenter setupActivityPresenter);

    // Returns the ScreenshotManager this component caches, which is the same object on every call.
    ScreenshotManager screenshotManager();
}
