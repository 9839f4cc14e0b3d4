package com.tools.screenshot.screenshot.screenshoter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import com.tools.screenshot.domainmodel.Image;
import com.tools.screenshot.settings.ImageGenerator;

import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;

import timber.log.Timber;

/**
 * Captures the screen with the system's screencap command run through a root shell (su). On a
 * device without root the shell cannot be started and nothing is captured.
 */
public class RootedDevicedScreenshoter extends BaseScreenshoter {

    RootedDevicedScreenshoter(@NonNull ImageGenerator imageGenerator) {
        super(imageGenerator);
    }

    /**
     * Runs "screencap -p path" as root and waits for it.
     *
     * @return the written image, or null when the command wrote nothing
     * @throws IOException when no root shell can be started
     */
    @WorkerThread
    @Nullable
    public Image takeScreenshotSynchronously(@NonNull String path) throws Exception {
        final Process process = Runtime.getRuntime().exec("su");
        final DataOutputStream shell = new DataOutputStream(process.getOutputStream());
        try {
            shell.writeBytes("screencap -p '" + path + "'\n");
            shell.writeBytes("exit\n");
            shell.flush();
        } finally {
            shell.close();
        }
        final int exitValue = process.waitFor();
        final File file = new File(path);
        if (exitValue != 0 || !file.isFile() || file.length() == 0) {
            Timber.d("screencap exit=%d path=%s", exitValue, path);
            return null;
        }
        return new Image(file);
    }

    /**
     * Captures on a background thread and reports there.
     */
    @Override
    protected void takeScreenshot(final File screenshotFile) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Image image = null;
                try {
                    image = takeScreenshotSynchronously(screenshotFile.getAbsolutePath());
                } catch (Exception e) {
                    Timber.d(e, "root capture failed");
                }
                onScreenshotTaken(image);
            }
        }, RootedDevicedScreenshoter.class.getSimpleName()).start();
    }
}
