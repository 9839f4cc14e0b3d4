/*
 * Declares the editing object graph. The @Component annotation lists the modules whose bindings it
 * may use, and each inject overload names one class whose fields get filled. Marking the component
 * @Singleton makes singleton-scoped bindings live once per component instance, not once per
 * injection.
 */
package com.tools.screenshot.editing;

import com.tools.screenshot.ads.AdsModule;
import com.tools.screenshot.analytics.AnalyticsModule;
import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.billing.BillingModule;
import com.tools.screenshot.domainmodel.DomainModelModule;
import com.tools.screenshot.editing.ui.activities.CropActivity;
import com.tools.screenshot.editing.ui.fragments.AbstractBitmapSaverPresenter;
import com.tools.screenshot.editing.ui.fragments.ApplyFiltersFragmentPresenter;
import com.tools.screenshot.editing.ui.fragments.CanvasFragment;
import com.tools.screenshot.editing.ui.fragments.CanvasFragmentPresenter;
import com.tools.screenshot.editing.ui.fragments.DrawBrushSettingsFragment;
import com.tools.screenshot.editing.ui.fragments.DrawTextSettingsFragment;
import com.tools.screenshot.helpers.HelperModule;
import com.tools.screenshot.screenshot.manager.ScreenshotManagerModule;
import com.tools.screenshot.settings.SettingsModule;
import com.tools.screenshot.setup.SetupModule;
import com.tools.screenshot.triggers.TriggersModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(
    modules = {
        ApplicationModule.class,
        EditingModule.class,
        HelperModule.class,
        AnalyticsModule.class,
        DomainModelModule.class,
        SettingsModule.class,
        ScreenshotManagerModule.class,
        SetupModule.class,
        TriggersModule.class,
        AdsModule.class,
        BillingModule.class
    }
)
public interface EditingComponent {
    // The overload is chosen at compile time from the argument's declared type. A caller must pass
    // a reference typed as the class it wants filled.
    void inject(AbstractBitmapSaverPresenter abstractBitmapSaverPresenter);

    void inject(DrawTextSettingsFragment drawTextSettingsFragment);

    void inject(DrawBrushSettingsFragment drawBrushSettingsFragment);

    void inject(CanvasFragmentPresenter canvasFragmentPresenter);

    void inject(CanvasFragment canvasFragment);

    void inject(CropActivity cropActivity);

    void inject(ApplyFiltersFragmentPresenter applyFiltersFragmentPresenter);
}
