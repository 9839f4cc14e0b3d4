package com.tools.screenshot.application;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Singleton scope holds per component instance, so each built component has its own
 * NightModePreference.
 */
@Singleton
@Component(modules = {ApplicationModule.class})
interface ApplicationComponent {

    /**
     * expose the night mode preference singleton
     */
    NightModePreference nightModePreference();
}
