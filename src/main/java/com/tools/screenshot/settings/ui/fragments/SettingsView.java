package com.tools.screenshot.settings.ui.fragments;

import com.tools.screenshot.ads.presenters.AdPresenterView;

/**
 * Screen callbacks for SettingsPresenter, which holds the view weakly.
 */
interface SettingsView extends AdPresenterView {

    void onOutputDirectoryChanged();

    void onLanguageChanged();

    /** Relaunches home so that ThemedActivity applies a new theme or language. */
    void restartHome();
}
