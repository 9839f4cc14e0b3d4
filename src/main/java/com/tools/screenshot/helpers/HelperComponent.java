/*
 * Declares the @Singleton component over nine modules, whose single operation injects
 * ImageSavedDialogActivityPresenter; DaggerHelperComponent implements it and caches the @Singleton
 * bindings per component.
 */
package com.tools.screenshot.helpers;

import com.tools.screenshot.ads.AdsModule;
import com.tools.screenshot.analytics.AnalyticsModule;
import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.billing.BillingModule;
import com.tools.screenshot.domainmodel.DomainModelModule;
import com.tools.screenshot.helpers.ui.activities.ImageSavedDialogActivityPresenter;
import com.tools.screenshot.screenshot.manager.ScreenshotManagerModule;
import com.tools.screenshot.settings.SettingsModule;
import com.tools.screenshot.setup.SetupModule;

import dagger.Component;

import javax.inject.Singleton;

@Component(modules = {ApplicationModule.class, AnalyticsModule.class, HelperModule.class, BillingModule.class,
        DomainModelModule.class, SettingsModule.class, ScreenshotManagerModule.class, SetupModule.class, AdsModule.class})
@Singleton
public interface HelperComponent {

    // Populates the presenter's injected members; the presenter must already exist, since nothing
    // here constructs it.
    void inject(ImageSavedDialogActivityPresenter presenter);
}
