package com.tools.screenshot.screenshot.manager;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Controls the screenshot trigger service from a hosting activity or fragment. The host must be
 * set before start(), and it must forward onActivityResult to handleActivityResult so that
 * implementations needing system consent can finish starting.
 */
public interface ScreenshotManager {

    /**
     * Sets fragment to host workflow.
     */
    void withFragment(@NonNull Fragment fragment);

    /**
     * Sets activity to host workflow.
     */
    void withActivity(@NonNull Activity activity);

    /**
     * Starts workflow. Workflow might not be started syncronously (for example it can require a special intent created by system and it will be displayed).
     *
     * Fragment or activity must be provided for starting the workflow. An exception might be thrown otherwise
     */
    void start();

    /**
     * Stops workflow
     */
    void stop();

    /**
     * @param listener Sets (or removes when null) Listener that will be notified when start/stop workflow state was changed
     */
    void setListener(@Nullable Listener listener);

    /**
     * @return True when workflow is running, false otherwise
     */
    boolean isRunning();

    /**
     * @see Activity#onActivityResult(int, int, Intent)
     */
    boolean handleActivityResult(int requestCode, int resultCode, Intent data);

    // ignore methods
    void ignore(@NonNull String[] path);

    // events
    void onAfterCaptureSettingsChanged();

    /**
     * Each on...Changed method is meant to be called after the matching setting changes, so the
     * running service can apply it.
     */
    void onStopServiceOnScreenOffSettingChanged();

    void onButtonsComboTriggerSettingChanged();

    void onOverlayButtonTriggerSettingChanged();

    void onNotificationTriggerSettingChanged();

    void onShakeDeviceTriggerSettingChanged();

    /**
     * onStart and onStop report the outcome of an attempt, so they can be called with false.
     */
    interface Listener {

        /**
         * Called when service was attempted to be started
         * @param isStarted True when service was started successfully, false otherwise
         */
        void onStart(boolean isStarted);

        /**
         * Called when service was attempted to be stopped
         * @param isStopped True when service was stopped successfully, false otherwise
         */
        void onStop(boolean isStopped);
    }
}
