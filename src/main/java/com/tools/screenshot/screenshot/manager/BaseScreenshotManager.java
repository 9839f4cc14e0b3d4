/*
 * Provides the shared start and stop handling for screenshot managers. start() and stop() ask the
 * triggers service to start or stop through the application context, and then record the running
 * state in a shared preference. They also notify the optional listener, post a service event on
 * the event bus and refresh the home-screen widget. Settings changes and ignore requests are not
 * handled here; they are forwarded as bus events to the triggers service. Subclasses may override
 * getServiceIntent to add data to the start intent, and can use the weakly held fragment or
 * activity, set through withFragment or withActivity, as a UI host.
 */
package com.tools.screenshot.screenshot.manager;

import ab.preferences.BoolPreference;

import android.app.Activity;
import android.app.Fragment;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.widget.RemoteViews;

import com.tools.screenshot.R;
import com.tools.screenshot.screenshot.services.ScreenshotTriggersService;
import com.tools.screenshot.screenshot.services.ScreenshotTriggersService.Event;
import com.tools.screenshot.utils.EventBusUtils;
import com.tools.screenshot.widget.ScreenshotCaptureAppWidgetProvider;

import java.lang.ref.WeakReference;

/**
 * Base class for all screenshot managers
 */
abstract class BaseScreenshotManager implements ScreenshotManager {

    /**
     * Stored under is_service_running_preference with a default of false, so isRunning reads false
     * until the first successful start and keeps its value across process restarts.
     */
    private final BoolPreference runningPreference;

    @NonNull
    private final Context appContext;

    @Nullable
    WeakReference<Fragment> fragmentRef;

    @Nullable
    WeakReference<Activity> activityRef;

    @Nullable
    private Listener listener;

    @UiThread
    BaseScreenshotManager(@NonNull final Context context,
                          @NonNull final SharedPreferences sharedPreferences) {
        this.appContext = context.getApplicationContext();
        this.runningPreference = new BoolPreference(sharedPreferences, "is_service_running_preference", false);
    }

    @UiThread
    @Override
    public void withFragment(@NonNull final Fragment fragment) {
        // Replaces any earlier fragment; an activity set through withActivity is kept alongside
        // it, not cleared.
        this.fragmentRef = new WeakReference<>(fragment);
    }

    @UiThread
    @Override
    public void withActivity(@NonNull final Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @UiThread
    @Override
    public void start() {
        startService();
    }

    @UiThread
    @Override
    public void stop() {
        stopService();
    }

    /**
     * {@inheritDoc}
     */
    @UiThread
    @Override
    public void setListener(@Nullable final Listener listener) {
        this.listener = listener;
    }

    @UiThread
    @Override
    public boolean isRunning() {
        // Reads the stored flag, not the live service state, so it reflects the last successful
        // start or stop reported through this class.
        return runningPreference.get();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // The base start path issues no request for a result, so every result is reported as
        // unhandled.
        return false;
    }

    @Override
    public void ignore(@NonNull final String[] paths) {
        // Sent to the triggers service over the event bus rather than by intent, so the service
        // receives it only while it is subscribed.
        EventBusUtils.post(new ScreenshotTriggersService.IgnoreEvent(paths));
    }

    @Override
    public void onAfterCaptureSettingsChanged() {
        // Each setting callback below posts its own event type, so the service can tell which
        // setting changed.
        EventBusUtils.post(new ScreenshotTriggersService.Event(ScreenshotTriggersService.Event.Type.SETTING_CHANGED_AFTER_CAPTURE));
    }

    @Override
    public void onStopServiceOnScreenOffSettingChanged() {
        EventBusUtils.post(new ScreenshotTriggersService.Event(ScreenshotTriggersService.Event.Type.SETTING_CHANGED_STOP_SERVICE_ON_SCREEN_OFF));
    }

    @Override
    public void onButtonsComboTriggerSettingChanged() {
        EventBusUtils.post(new ScreenshotTriggersService.Event(ScreenshotTriggersService.Event.Type.SETTING_TRIGGER_CHANGED_BUTTONS_COMBO));
    }

    @Override
    public void onOverlayButtonTriggerSettingChanged() {
        EventBusUtils.post(new ScreenshotTriggersService.Event(ScreenshotTriggersService.Event.Type.SETTING_TRIGGER_CHANGED_OVERLAY));
    }

    @Override
    public void onNotificationTriggerSettingChanged() {
        EventBusUtils.post(new ScreenshotTriggersService.Event(ScreenshotTriggersService.Event.Type.SETTING_TRIGGER_CHANGED_NOTIFICATION));
    }

    @Override
    public void onShakeDeviceTriggerSettingChanged() {
        EventBusUtils.post(new ScreenshotTriggersService.Event(ScreenshotTriggersService.Event.Type.SETTING_TRIGGER_CHANGED_SHAKE));
    }

    @Nullable
    protected Context getContext() {
        // The fragment's host activity is preferred, and the stored activity is used when the
        // fragment is gone or detached (getActivity() returns null); null is returned when neither
        // is available.
        final Fragment fragment = fragmentRef == null ? null : fragmentRef.get();
        Activity context = fragment == null ? null : fragment.getActivity();
        if (context == null) {
            context = activityRef == null ? null : activityRef.get();
        }
        return context;
    }

    @UiThread
    protected void onServiceStart(boolean isStarted) {
        // A failed start leaves the stored flag untouched, so an earlier true value persists, but
        // the listener still hears about the failure.
        if (isStarted) {
            runningPreference.set(true);
        }
        notifyListenerStarted(isStarted);
    }

    @UiThread
    @NonNull
    protected Intent getServiceIntent(@NonNull Context context) {
        // Plain start intent; MediaProjectionScreenshotManager overrides this to carry the capture
        // consent.
        return ScreenshotTriggersService.intentStart(context);
    }

    @UiThread
    private void handleServiceStopped(final boolean isStopped) {
        if (isStopped) {
            runningPreference.set(false);
        }
        notifyListenerStopped(isStopped);
    }

    @UiThread
    private void startService() {
        // The start is reported as successful as soon as the request is sent; the service's own
        // startup is not awaited.
        appContext.startService(getServiceIntent(appContext));
        onServiceStart(true);
    }

    @UiThread
    private void stopService() {
        // As with start, the stop is reported as successful right after the request is sent.
        appContext.stopService(getServiceIntent(appContext));
        handleServiceStopped(true);
    }

    @UiThread
    private void notifyListenerStarted(final boolean isStarted) {
        // The listener hears both outcomes, but the bus event and the widget refresh happen only
        // on success.
        if (listener != null) {
            listener.onStart(isStarted);
        }

        if (isStarted) {
            EventBusUtils.post(new Event(Event.Type.SERVICE_STARTED));
            updateAppWidget(true);
        }
    }

    @UiThread
    private void notifyListenerStopped(final boolean isStopped) {
        if (listener != null) {
            listener.onStop(isStopped);
        }

        if (isStopped) {
            EventBusUtils.post(new Event(Event.Type.SERVICE_STOPPED));
            updateAppWidget(false);
        }
    }

    /**
     * Updates screen widget ui
     * @param isRunning Service is running
     */
    @UiThread
    private void updateAppWidget(boolean isRunning) {
        // The application context, so a stop with no host (screen off, the notification's Stop)
        // refreshes the widget too.
        final Context context = appContext;
        final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // Targets every placed widget of the provider in this package, identified by its component
        // name.
        final ComponentName componentName = new ComponentName(context.getPackageName(), ScreenshotCaptureAppWidgetProvider.class.getName());
        RemoteViews remoteViews = ScreenshotCaptureAppWidgetProvider.getRemoteViews(context, isRunning);
        appWidgetManager.updateAppWidget(componentName, remoteViews);

        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);
        // Also broadcasts ACTION_APPWIDGET_UPDATE with all current widget ids so the provider can
        // run its own update, then flags the icon view's data as changed.
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
        context.sendBroadcast(intent);
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.icon);
    }
}
