/*
 * Turns screenshot triggers (button combo, notification, overlay button, shake) into screenshot
 * captures and applies the user's after-capture settings to each result. The first start command
 * that is not a capture request builds a Dagger component and injects the fields. It then
 * registers the listeners, the event-bus subscription and the optional screen-off receiver, and
 * restarts every trigger; later starts skip this until onDestroy clears the initialized flag. A
 * trigger callback posts a shared runnable to the Handler, which pauses the capture triggers and
 * asks the Screenshoter to capture. When the capture is reported, settings are applied and the
 * triggers are posted to start again.
 */
package com.tools.screenshot.screenshot.services;

import android.app.IntentService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.Size;

import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.domainmodel.Image;
import com.tools.screenshot.helpers.SettingsApplier;
import com.tools.screenshot.notifications.NotificationManager;
import com.tools.screenshot.screenshot.DaggerScreenshotComponent;
import com.tools.screenshot.screenshot.ScreenshotComponent;
import com.tools.screenshot.screenshot.manager.ScreenshotManager;
import com.tools.screenshot.screenshot.screenshoter.MediaProjectionScreenshoter;
import com.tools.screenshot.screenshot.screenshoter.Screenshoter;
import com.tools.screenshot.settings.annotations.ScreenshotDelay;
import com.tools.screenshot.triggers.ButtonsComboTrigger;
import com.tools.screenshot.triggers.NotificationTrigger;
import com.tools.screenshot.triggers.OverlayButtonTrigger;
import com.tools.screenshot.triggers.ShakeDeviceTrigger;
import com.tools.screenshot.triggers.Trigger;
import com.tools.screenshot.triggers.TriggersModule;
import com.tools.screenshot.utils.BroadcastReceiverUtils;
import com.tools.screenshot.utils.EventBusUtils;
import com.tools.screenshot.utils.ObjectUtils;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * onStartCommand is overridden without calling super, so intents never reach the IntentService
 * worker queue. All work here runs on the thread that delivers start commands and Handler posts.
 */
public class ScreenshotTriggersService extends IntentService implements
                                                             Screenshoter.ScreenshotListener, ButtonsComboTrigger.ButtonsComboListener,
                                                             Trigger.TriggerListener {

    /**
     * These three may be injected as null, and every use goes through a null check, either
     * explicitly or inside setTriggerActive.
     */
    @Inject @Nullable OverlayButtonTrigger overlayButtonTrigger;
    @Inject @Nullable ShakeDeviceTrigger shakeDeviceTrigger;
    @Inject @Nullable Screenshoter screenshoter;
    @Inject ButtonsComboTrigger buttonsComboTrigger;
    @Inject NotificationTrigger notificationTrigger;
    @Inject NotificationManager notificationManager;
    @Inject SettingsApplier settingsApplier;
    /**
     * Delay in milliseconds, read once at injection; initialize runs once per service instance, so
     * a changed delay is only picked up after the service is recreated.
     */
    @ScreenshotDelay @Inject long screenshotDelay;
    @Inject ScreenshotManager screenshotManager;
    @Inject Analytics analytics;

    /**
     * Set only while the stop-on-screen-off setting is enabled.
     */
    @Nullable private BroadcastReceiver screenOffReceiver;

    /**
     * Created in initialize and nulled in onDestroy; every post checks it, so runnables are only
     * scheduled while the service is initialized.
     */
    @Nullable private Handler handler = null;

    /**
     * Both runnables are single reused instances, so a TakeScreenshotRunnable that runs later uses
     * whichever trigger name was set most recently.
     */
    private final StartTriggersRunnable startTriggersTask = new StartTriggersRunnable(this);
    private final TakeScreenshotRunnable takeScreenshotTask = new TakeScreenshotRunnable(this);

    /**
     * Guards initialize so injection and registration happen once per instance; reset in onDestroy
     * so a later start sets everything up again.
     */
    private boolean initialized = false;

    /**
     * Media projection grant taken from the start intent when the screenshoter is a
     * MediaProjectionScreenshoter; passed unchanged to every capture.
     */
    private Intent projectionData;
    private Integer projectionResultCode;

    /**
     * Carries no action, so onStartCommand routes it to initialize.
     */
    @NonNull
    public static Intent intentStart(@NonNull Context context) {
        return new Intent(context, ScreenshotTriggersService.class);
    }

    /**
     * When the injected screenshoter is a MediaProjectionScreenshoter, checkProjectionData
     * requires both extras, so the first start must use this intent or initialize throws.
     */
    @NonNull
    public static Intent intentStartProjection(@NonNull Context context, @NonNull Intent projectionData, int resultCode) {
        return new Intent(context, ScreenshotTriggersService.class)
                .putExtra("EXTRA_PROJECTION_DATA", projectionData)
                .putExtra("EXTRA_RESULT_CODE", resultCode);
    }

    /**
     * The action makes onStartCommand schedule a delayed capture instead of initializing.
     */
    @NonNull
    public static Intent intentTakeScreenshot(@NonNull Context context) {
        return new Intent(context, ScreenshotTriggersService.class).setAction("ACTION_TAKE_SCREENSHOT");
    }

    public ScreenshotTriggersService() {
        // The name passed to IntentService names its worker thread.
        super(ScreenshotTriggersService.class.getSimpleName());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent gives a null action and falls through to initialize, which does nothing
        // once initialized.
        final String action = intent != null ? intent.getAction() : null;
        if ("ACTION_TAKE_SCREENSHOT".equals(action)) {
            takeDelayedScreenshot();
        } else {
            initialize(intent);
        }
        // START_NOT_STICKY tells the system not to recreate the service after it is killed.
        return START_NOT_STICKY;
    }

    @Override
    protected void onHandleIntent(Intent intent) {/* do nothing */}

    @Override
    public void onDestroy() {
        screenshoter = null;
        if (screenOffReceiver != null) {
            BroadcastReceiverUtils.unregisterSafely(this, screenOffReceiver);
            screenOffReceiver = null;
        }
        if (handler != null) {
            handler = null;
        }
        EventBusUtils.unregister(this);
        // stopTriggers must run before the trigger fields are nulled below; otherwise
        // setTriggerActive would see null and skip stopping them.
        stopTriggers();

        buttonsComboTrigger = null;
        overlayButtonTrigger = null;
        notificationTrigger = null;
        shakeDeviceTrigger = null;

        // Clearing the flag lets a later start command run initialize again.
        initialized = false;

        super.onDestroy();
    }

    /**
     * Stops all four triggers, including the notification trigger that pauseTriggers leaves
     * running.
     */
    void stopTriggers() {
        setTriggerActive(buttonsComboTrigger, false);
        setTriggerActive(notificationTrigger, false);
        setTriggerActive(overlayButtonTrigger, false);
        setTriggerActive(shakeDeviceTrigger, false);
        Timber.d("stopped triggers");
    }

    /**
     * Delivered on the main thread. Each trigger-setting change restarts only its own trigger, and
     * a null trigger is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(@NonNull Event event) {
        switch (event.event) {

            case SETTING_TRIGGER_CHANGED_BUTTONS_COMBO:
                restartTrigger(buttonsComboTrigger);
                break;
            case SETTING_TRIGGER_CHANGED_NOTIFICATION:
                restartTrigger(notificationTrigger);
                break;
            case SETTING_TRIGGER_CHANGED_SHAKE:
                restartTrigger(shakeDeviceTrigger);
                break;
            case SETTING_TRIGGER_CHANGED_OVERLAY:
                restartTrigger(overlayButtonTrigger);
                break;
            case SERVICE_STOPPED:
            case SERVICE_STARTED:
                break;
            case SETTING_CHANGED_AFTER_CAPTURE:
                // Replaces the injected applier with one from a newly built component, so later
                // captures use the applier built after the setting changed.
                settingsApplier = DaggerScreenshotComponent.builder()
                        .applicationModule(new ApplicationModule(this))
                        .build()
                        .settingsApplier();
                break;
            case SETTING_CHANGED_STOP_SERVICE_ON_SCREEN_OFF:
                // A fresh component reads the current stop-on-screen-off value; the receiver is
                // then dropped and registered again only if the value is true.
                final ScreenshotComponent component = DaggerScreenshotComponent.builder()
                        .applicationModule(new ApplicationModule(this))
                        .build();
                setScreenOffReceiver(component.stopServiceOnScreenOff());
                break;
            default:
                Timber.e("invalid event=%s received", event);
        }
    }

    /**
     * Empty or null path arrays are logged and dropped; otherwise the paths go to the button-combo
     * trigger.
     */
    @Subscribe
    public void onEvent(@NonNull IgnoreEvent event) {
        if (event.paths == null || event.paths.length == 0) {
            Timber.e("Ignore event called with no paths");
            return;
        }
        buttonsComboTrigger.ignore(event.paths);
    }

    private void takeDelayedScreenshot() {
        // This path is always tagged as the notification trigger.
        takeScreenshotTask.setTrigger("trigger_notification");
        if (handler != null) {
            // The capture runs screenshotDelay ms later, for example 3000 gives about three
            // seconds. If the service has not initialized yet, the handler is null and the request
            // is dropped.
            handler.postDelayed(takeScreenshotTask, screenshotDelay);
        }
    }

    private void setScreenOffReceiver(boolean stopServiceOnScreenOff) {
        // The previous receiver is always unregistered first, so toggling the setting never leaves
        // two receivers registered.
        BroadcastReceiverUtils.unregisterSafely(this, screenOffReceiver);
        if (stopServiceOnScreenOff) {
            registerScreenOffReceiver();
        }
    }

    private void registerScreenOffReceiver() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);

        screenOffReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                    // Screen off stops the whole screenshot manager, not just this service's
                    // triggers.
                    screenshotManager.stop();
                }
            }
        };

        registerReceiver(screenOffReceiver, filter);
    }

    @Override
    public void onScreenshotTaken(@NonNull Screenshoter.Screenshot screenshot) {
        // Settings are applied first, then startTriggers is posted to re-enable the triggers that
        // takeScreenshot paused.
        applySettings(screenshot);
        if (handler != null) {
            handler.post(startTriggersTask);
        }
    }

    @Override
    public void onScreenshot(@NonNull Image image) {
        // The button-combo path delivers an Image directly and is tagged as the combo trigger;
        // unlike onScreenshotTaken, this path does not restart any triggers.
        applySettings(new Screenshoter.Screenshot(image, "trigger_buttons_combo"));
    }

    @Override
    public void onTriggered(String trigger) {
        // The name is stored on the shared runnable before posting, so the capture reports which
        // trigger fired.
        takeScreenshotTask.setTrigger(trigger);
        if (handler != null) {
            handler.post(takeScreenshotTask);
        }
    }

    /**
     * Restarts exactly the set that pauseTriggers stops; the notification trigger is never part of
     * it.
     */
    private void startTriggers() {
        setTriggerActive(buttonsComboTrigger, true);
        setTriggerActive(overlayButtonTrigger, true);
        setTriggerActive(shakeDeviceTrigger, true);
    }

    private void initialize(Intent intent) {
        if (!initialized) {
            initialized = true;
            final ScreenshotComponent component = DaggerScreenshotComponent.builder()
                    .applicationModule(new ApplicationModule(this))
                    .triggersModule(new TriggersModule(this))
                    .build();

            // Injection must come before checkProjectionData, which looks at the screenshoter's
            // type, and before the listeners are attached to the injected triggers.
            component.inject(this);
            checkProjectionData(intent);

            if (screenshoter != null) {
                screenshoter.setListener(this);
            }

            // The Handler must exist before the triggers start, because their callbacks post to
            // it.
            handler = new Handler();

            setScreenOffReceiver(component.stopServiceOnScreenOff());
            EventBusUtils.register(this);

            if (buttonsComboTrigger != null) {
                buttonsComboTrigger.setButtonsComboListener(this);
            }
            if (overlayButtonTrigger != null) {
                overlayButtonTrigger.setTriggerListener(this);
            }
            if (shakeDeviceTrigger != null) {
                shakeDeviceTrigger.setTriggerListener(this);
            }

            // Each trigger is stopped and started, so any earlier running state is reset. The
            // notification trigger gets no listener here.
            restartTrigger(notificationTrigger);
            restartTrigger(buttonsComboTrigger);
            restartTrigger(overlayButtonTrigger);
            restartTrigger(shakeDeviceTrigger);
        }
    }

    /**
     * This check applies only to a MediaProjectionScreenshoter. A missing data extra, or a result
     * code that is missing or 0 (the default for a missing extra), throws IllegalStateException.
     */
    private void checkProjectionData(Intent intent) {
        if (screenshoter instanceof MediaProjectionScreenshoter) {
            projectionData = intent.getParcelableExtra("EXTRA_PROJECTION_DATA");
            projectionResultCode = intent.getIntExtra("EXTRA_RESULT_CODE", 0);
            if (projectionData == null || projectionResultCode == 0) {
                throw new IllegalStateException(
                        String.format("illegal data=%s resultCode=%d", projectionData, projectionResultCode));
            }
        }
    }

    private void restartTrigger(Trigger trigger) {
        setTriggerActive(trigger, false);
        setTriggerActive(trigger, true);
    }

    private void takeScreenshot(String trigger) {
        if (screenshoter != null) {
            // The capture triggers are paused so they cannot fire again mid-capture;
            // onScreenshotTaken starts them again.
            pauseTriggers();
            if (screenshoter instanceof MediaProjectionScreenshoter) {
                // A media projection capture needs the grant stored at initialization.
                screenshoter.takeScreenshot(trigger, projectionData, projectionResultCode);
            } else {
                screenshoter.takeScreenshot(trigger);
            }
        }
    }

    /**
     * The notification trigger stays active while a capture is in progress.
     */
    private void pauseTriggers() {
        setTriggerActive(buttonsComboTrigger, false);
        setTriggerActive(overlayButtonTrigger, false);
        setTriggerActive(shakeDeviceTrigger, false);
    }

    private void applySettings(Screenshoter.Screenshot screenshot) {
        // Settings are applied only when an image was actually captured; a failed capture is only
        // logged.
        if (screenshot.image != null) {
            settingsApplier.apply(screenshot);
        } else {
            Timber.d("Screenshot=%s wasn't captured. Not applying settings.", ObjectUtils.getString(screenshot));
        }
    }

    /**
     * A null trigger is a no-op, which lets callers pass the nullable fields directly.
     */
    private void setTriggerActive(Trigger trigger, boolean active) {
        if (trigger == null) {
            return;
        }
        if (active) {
            trigger.start();
        } else {
            trigger.stop();
        }
    }

    /**
     * Event-bus message that tells the service which setting or lifecycle change happened; the
     * service handles it in onEvent.
     */
    public static class Event {

        public enum Type {
            SERVICE_STOPPED,
            SERVICE_STARTED,
            SETTING_CHANGED_AFTER_CAPTURE,
            SETTING_CHANGED_STOP_SERVICE_ON_SCREEN_OFF,
            SETTING_TRIGGER_CHANGED_BUTTONS_COMBO,
            SETTING_TRIGGER_CHANGED_NOTIFICATION,
            SETTING_TRIGGER_CHANGED_SHAKE,
            SETTING_TRIGGER_CHANGED_OVERLAY,
        }

        public Type event;

        public Event(Type event) {
            this.event = event;
        }
    }

    /**
     * Event-bus message carrying paths for the button-combo trigger; onEvent still checks for null
     * or empty despite the size annotation.
     */
    public static class IgnoreEvent {

        private final String[] paths;

        public IgnoreEvent(@Size(min = 1) @NonNull String[] paths) {
            this.paths = paths;
        }
    }

    /**
     * Holds the service only weakly, so a pending post does not keep a destroyed service
     * reachable; run does nothing once the service is collected.
     */
    private static class StartTriggersRunnable extends WeakServiceRunnable {
        StartTriggersRunnable(ScreenshotTriggersService service) {
            super(service);
        }

        @Override
        public void run() {
            if (serviceRef.get() != null) {
                serviceRef.get().startTriggers();
            }
        }
    }

    private static class TakeScreenshotRunnable extends WeakServiceRunnable {

        /**
         * Mutable and overwritten by setTrigger before every post.
         */
        private String trigger;

        TakeScreenshotRunnable(ScreenshotTriggersService service) {
            super(service);
        }

        void setTrigger(String trigger) {
            this.trigger = trigger;
        }

        @Override
        public void run() {
            if (serviceRef.get() != null) {
                serviceRef.get().takeScreenshot(trigger);
            }
        }
    }

    /**
     * Base class for the two posted tasks; it keeps only a WeakReference to the service.
     */
    private abstract static class WeakServiceRunnable implements Runnable {
        final WeakReference<ScreenshotTriggersService> serviceRef;

        WeakServiceRunnable(ScreenshotTriggersService service) {
            serviceRef = new WeakReference<>(service);
        }
    }
}
