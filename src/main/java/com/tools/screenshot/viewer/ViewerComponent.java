/*
 * Dagger singleton component for the image viewer. It assembles the listed application, ads,
 * billing, analytics, settings, screenshot and other modules, and fills the @Inject fields of the
 * slider presenter, the images fragment and the fragment's presenter.
 */
package com.tools.screenshot.viewer;

import com.tools.screenshot.ads.AdsModule;
import com.tools.screenshot.analytics.AnalyticsModule;
import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.billing.BillingModule;
import com.tools.screenshot.domainmodel.DomainModelModule;
import com.tools.screenshot.helpers.HelperModule;
import com.tools.screenshot.notifications.NotificationModule;
import com.tools.screenshot.screenshot.manager.ScreenshotManagerModule;
import com.tools.screenshot.settings.SettingsModule;
import com.tools.screenshot.setup.SetupModule;
import com.tools.screenshot.triggers.TriggersModule;
import com.tools.screenshot.viewer.ui.activities.ImageSliderActivityPresenter;
import com.tools.screenshot.viewer.ui.fragments.ImagesFragment;
import com.tools.screenshot.viewer.ui.fragments.ImagesFragmentPresenter;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Singleton-scoped bindings from these modules are shared only within one instance of this
 * component.
 */
@Singleton
@Component(modules = {
        ApplicationModule.class,
        AdsModule.class,
        DomainModelModule.class,
        BillingModule.class,
        AnalyticsModule.class,
        HelperModule.class,
        SettingsModule.class,
        SetupModule.class,
        ScreenshotManagerModule.class,
        TriggersModule.class,
        NotificationModule.class
})
public interface ViewerComponent {
    // Injected fields are unset until this runs; ImageSliderActivityPresenter.init calls it.
    void inject(ImageSliderActivityPresenter presenter);

    void inject(ImagesFragment fragment);

    void inject(ImagesFragmentPresenter presenter);
}
