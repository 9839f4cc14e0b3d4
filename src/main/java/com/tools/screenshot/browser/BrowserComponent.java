/*
 * Declares the Dagger singleton graph that fills a BrowserPresenter's injected fields, combining
 * the browser module with the application, helper, domain-model, settings, screenshot-manager,
 * setup, analytics and billing modules.
 */
package com.tools.screenshot.browser;

import com.tools.screenshot.analytics.AnalyticsModule;
import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.billing.BillingModule;
import com.tools.screenshot.domainmodel.DomainModelModule;
import com.tools.screenshot.helpers.HelperModule;
import com.tools.screenshot.screenshot.manager.ScreenshotManagerModule;
import com.tools.screenshot.settings.SettingsModule;
import com.tools.screenshot.setup.SetupModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {
        ApplicationModule.class,
        BrowserModule.class,
        HelperModule.class,
        DomainModelModule.class,
        SettingsModule.class,
        ScreenshotManagerModule.class,
        SetupModule.class,
        AnalyticsModule.class,
        BillingModule.class
})
interface BrowserComponent {
    // The presenter must be constructed first and passed here; until this runs its injected fields
    // stay null.
    void inject(BrowserPresenter presenter);
}
