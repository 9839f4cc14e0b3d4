/*
 * Callbacks through which the presenter reports service start and stop results, overlay trigger
 * changes and message requests to the triggers screen, in addition to the ad callbacks of
 * AdPresenterView.
 */
package com.tools.screenshot.triggers.ui.fragments;

import com.tools.screenshot.ads.presenters.AdPresenterView;

interface TriggersView extends AdPresenterView {

    void onScreenshotServiceStarted();

    void onScreenshotServiceStartFailed();

    void onScreenshotServiceStopped();

    void onScreenshotServiceStopFailed();

    /**
     * Called when enabling the overlay button finds that the draw-over-other-apps permission is
     * missing.
     */
    void requestDrawOverlayPermission();

    void onOverlayButtonTriggerEnabled();

    void onOverlayButtonTriggerDisabled();

    void removeMissingTriggersMessage();

    void showNoAppFoundToViewWebPageMessage();
}
