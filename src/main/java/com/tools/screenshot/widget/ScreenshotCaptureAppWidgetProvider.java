/*
 * Reads the service-running preference on each update and sends the same RemoteViews to every
 * widget id. getRemoteViews is public and static, so other code can build the widget for a state
 * it already knows.
 */
package com.tools.screenshot.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.widget.RemoteViews;

import ab.preferences.BoolPreference;

import com.tools.screenshot.R;
import com.tools.screenshot.utils.PendingIntentUtils;

/**
 * The home-screen widget: one icon showing whether the screenshot service runs; a tap toggles it
 * through ToggleScreenshotServiceActivity.
 */
public class ScreenshotCaptureAppWidgetProvider extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // The key has to match the one written wherever the service state is stored. If it was
        // never written, the default false shows the stopped icon.
        final boolean isRunning = new BoolPreference(PreferenceManager.getDefaultSharedPreferences(context),
                "is_service_running_preference", false).get();
        // A single call updates every id in the array at once.
        appWidgetManager.updateAppWidget(appWidgetIds, getRemoteViews(context, isRunning));
    }

    @NonNull
    public static RemoteViews getRemoteViews(@NonNull Context context, boolean isRunning) {
        final RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_capture_screen);
        // The icon and the description come from the same flag: running gives the running icon and
        // stop_service, stopped gives the stopped icon and start_service.
        views.setImageViewResource(R.id.icon, isRunning ? R.drawable.widget_service_running : R.drawable.widget_service_stopped);
        views.setContentDescription(R.id.icon, context.getString(isRunning ? R.string.stop_service : R.string.start_service));
        views.setOnClickPendingIntent(R.id.icon, PendingIntentUtils.getAppWidgetPendingIntent(context));
        return views;
    }
}
