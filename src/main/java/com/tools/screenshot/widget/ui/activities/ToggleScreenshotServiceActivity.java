package com.tools.screenshot.widget.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.screenshot.manager.ScreenshotManager;
import com.tools.screenshot.setup.DaggerSetupComponent;

/**
 * Opened by the widget: stops a running service, or starts a stopped one (the media projection
 * consent needs an activity to show and to receive its result), then closes. It shows nothing
 * else.
 */
public class ToggleScreenshotServiceActivity extends Activity implements ScreenshotManager.Listener {

    private ScreenshotManager screenshotManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screenshotManager = DaggerSetupComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build()
                .screenshotManager();
        screenshotManager.setListener(this);
        screenshotManager.withActivity(this);
        if (savedInstanceState != null) {
            // The consent screen was already asked for; its result is on its way.
            return;
        }
        if (screenshotManager.isRunning()) {
            screenshotManager.stop();
        } else {
            screenshotManager.start();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        screenshotManager.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        screenshotManager.setListener(null);
        super.onDestroy();
    }

    @Override
    public void onStart(boolean isStarted) {
        finish();
    }

    @Override
    public void onStop(boolean isStopped) {
        finish();
    }
}
