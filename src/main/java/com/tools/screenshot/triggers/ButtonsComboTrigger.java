package com.tools.screenshot.triggers;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.tools.screenshot.domainmodel.Image;
import com.tools.screenshot.triggers.preferences.ButtonsComboPreference;

/**
 * The screenshot the system takes on the device's own button combination: each new image in a
 * screenshots folder is reported once, except paths the app itself wrote (see ignore).
 */
public class ButtonsComboTrigger implements Trigger, ScreenshotWatcher.ImageListener {

    private final ButtonsComboPreference preference;
    private final ScreenshotWatcher watcher;

    @Nullable
    private ButtonsComboListener listener;

    ButtonsComboTrigger(@NonNull ButtonsComboPreference preference, @NonNull ScreenshotWatcher watcher) {
        this.preference = preference;
        this.watcher = watcher;
    }

    public void setButtonsComboListener(@Nullable ButtonsComboListener listener) {
        this.listener = listener;
    }

    /**
     * The paths are never reported afterwards.
     */
    public void ignore(@NonNull String[] paths) {
        watcher.markFound(paths);
    }

    @Override
    public void start() {
        if (preference.get()) {
            watcher.setListener(this);
            watcher.start();
        }
    }

    @Override
    public void stop() {
        watcher.stop();
    }

    @Override
    public void onImageFound(@NonNull Image image) {
        if (listener != null) {
            listener.onScreenshot(image);
        }
    }

    public interface ButtonsComboListener {
        void onScreenshot(@NonNull Image image);
    }
}
