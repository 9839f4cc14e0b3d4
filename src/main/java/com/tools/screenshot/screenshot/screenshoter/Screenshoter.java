package com.tools.screenshot.screenshot.screenshoter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.tools.screenshot.domainmodel.Image;

/**
 * Takes a screenshot and reports it to its listener. A capture that produced nothing is still
 * reported, with a null image.
 */
public interface Screenshoter {

    void setListener(@Nullable ScreenshotListener listener);

    void takeScreenshot(@Nullable String trigger);

    /**
     * The media projection consent is needed by the projection screenshoter only; the others
     * ignore it.
     */
    void takeScreenshot(@Nullable String trigger, Intent resultData, int resultCode);

    interface ScreenshotListener {
        void onScreenshotTaken(@NonNull Screenshot screenshot);
    }

    /**
     * The image that was saved (null when the capture failed) and the trigger that asked for it.
     */
    class Screenshot {
        @Nullable
        public final Image image;
        @Nullable
        public final String trigger;

        public Screenshot(@Nullable Image image, @Nullable String trigger) {
            this.image = image;
            this.trigger = trigger;
        }

        @Override
        public String toString() {
            return "Screenshot{image=" + image + ", trigger=" + trigger + "}";
        }
    }
}
