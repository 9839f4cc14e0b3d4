/*
 * A Dagger component that builds the listed modules into one singleton-scoped graph and injects
 * the triggers screen and its presenter. TriggersFragment builds one in each onCreate, with its
 * own ApplicationModule and AdsModule. Singleton-scoped objects are therefore shared within one
 * fragment instance's graph, but not between fragment instances.
 */
package com.tools.screenshot.triggers;

import com.tools.screenshot.ads.AdsModule;
import com.tools.screenshot.analytics.AnalyticsModule;
import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.billing.BillingModule;
import com.tools.screenshot.domainmodel.DomainModelModule;
import com.tools.screenshot.helpers.HelperModule;
import com.tools.screenshot.notifications.NotificationModule;
import com.tools.screenshot.screenshot.manager.ScreenshotManagerModule;
import com.tools.screenshot.screenshot.screenshoter.ScreenshoterModule;
import com.tools.screenshot.settings.SettingsModule;
import com.tools.screenshot.setup.SetupModule;
import com.tools.screenshot.triggers.ui.fragments.TriggersFragment;
import com.tools.screenshot.triggers.ui.fragments.TriggersFragmentPresenter;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {ApplicationModule.class, DomainModelModule.class, SettingsModule.class,
        NotificationModule.class, BillingModule.class, TriggersModule.class, ScreenshoterModule.class,
        ScreenshotManagerModule.class, SetupModule.class, HelperModule.class, AnalyticsModule.class,
        AdsModule.class})
public interface TriggersComponent {

    void inject(TriggersFragmentPresenter presenter);

    void inject(TriggersFragment fragment);
}
