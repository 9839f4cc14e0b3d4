package com.tools.screenshot.screenshot.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.tools.screenshot.home.ui.activities.HomeActivityIntentBuilder;
import com.tools.screenshot.settings.ui.preferences.AutoStartSetting;

/**
 * With the auto-start setting on, starts the screenshot service after the device boots, through
 * the home screen's screenshot mode (which asks for the capture consent where needed).
 */
public class BootCompletedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())
                && AutoStartSetting.get(PreferenceManager.getDefaultSharedPreferences(context))) {
            context.startActivity(new HomeActivityIntentBuilder()
                    .startScreenshotService(true)
                    .build(context)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
