package com.tools.screenshot.settings;

import com.tools.screenshot.ads.AdsModule;
import com.tools.screenshot.analytics.AnalyticsModule;
import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.billing.BillingModule;
import com.tools.screenshot.screenshot.manager.ScreenshotManagerModule;
import com.tools.screenshot.settings.ui.fragments.SettingsPresenter;
import com.tools.screenshot.setup.SetupModule;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Injects the settings screen's presenter. The settings themselves are read and written by the
 * preference classes, so SettingsModule is not part of it.
 */
@Singleton
@Component(
    modules = {
        ApplicationModule.class,
        BillingModule.class,
        AdsModule.class,
        AnalyticsModule.class,
        SetupModule.class,
        ScreenshotManagerModule.class
    }
)
public interface SettingsComponent {
    void inject(SettingsPresenter settingsPresenter);
}
