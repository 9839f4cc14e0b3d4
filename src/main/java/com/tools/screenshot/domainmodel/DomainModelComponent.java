/*
 * Declares a singleton-scoped graph from the listed modules that exposes the application Context
 * and the image domain model. Each of these modules' @Singleton bindings yields one instance per
 * component.
 */
package com.tools.screenshot.domainmodel;

import android.content.Context;

import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.screenshot.manager.ScreenshotManagerModule;
import com.tools.screenshot.settings.SettingsModule;
import com.tools.screenshot.setup.SetupModule;
import com.tools.screenshot.triggers.TriggersModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {
        ApplicationModule.class,
        DomainModelModule.class,
        SettingsModule.class,
        SetupModule.class,
        ScreenshotManagerModule.class,
        TriggersModule.class
})
public interface DomainModelComponent {
    // Provided by ApplicationModule.
    Context context();

    // Built by DomainModelModule.provideDomainModel from settings, setup and screenshot-manager
    // bindings.
    IDomainModel domainModel();
}
