/*
 * Declares the Dagger component that assembles HomeActivity's dependencies from eight modules and
 * fills the activity's fields through inject().
 */
package com.tools.screenshot.home.ui.activities;

import com.tools.screenshot.ads.AdsModule;
import com.tools.screenshot.analytics.AnalyticsModule;
import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.billing.BillingModule;
import com.tools.screenshot.helpers.HelperModule;
import com.tools.screenshot.screenshot.manager.ScreenshotManagerModule;
import com.tools.screenshot.setup.SetupModule;
import com.tools.screenshot.triggers.TriggersModule;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Singleton-scoped bindings from these modules live once per component instance, so a second
 * component instance gets its own copies.
 */
@Singleton
@Component(modules = {ApplicationModule.class, BillingModule.class, SetupModule.class,
        ScreenshotManagerModule.class, AdsModule.class, AnalyticsModule.class, HelperModule.class,
        TriggersModule.class})
public interface HomeComponent {

    // The activity's injected fields stay null until this runs.
    void inject(HomeActivity activity);
}
