package com.tools.screenshot.screenshot.screenshoter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.tools.screenshot.domainmodel.Image;
import com.tools.screenshot.settings.ImageGenerator;

import java.io.File;

/**
 * Remembers the trigger, names the target file and hands the capture to the subclass. The
 * subclass reports the result through onScreenshotTaken.
 */
public abstract class BaseScreenshoter implements Screenshoter {

    private final ImageGenerator imageGenerator;

    @Nullable
    private ScreenshotListener listener;

    @Nullable
    private String trigger;

    BaseScreenshoter(@NonNull ImageGenerator imageGenerator) {
        this.imageGenerator = imageGenerator;
    }

    @Override
    public void setListener(@Nullable ScreenshotListener listener) {
        this.listener = listener;
    }

    @Override
    public void takeScreenshot(@Nullable String trigger) {
        this.trigger = trigger;
        takeScreenshot(imageGenerator.generateImage());
    }

    @Override
    public void takeScreenshot(@Nullable String trigger, Intent resultData, int resultCode) {
        takeScreenshot(trigger);
    }

    /**
     * Captures the screen into the given file (or a file of the subclass's choosing).
     */
    protected abstract void takeScreenshot(File screenshotFile);

    /**
     * Always reports, also when image is null, so the listener can resume its work.
     */
    protected void onScreenshotTaken(@Nullable Image image) {
        if (listener != null) {
            listener.onScreenshotTaken(new Screenshot(image, trigger));
        }
    }
}
