/*
 * Takes one screenshot through media projection. The stored consent yields a MediaProjection, and
 * a virtual display feeds frames into an ImageReader sized to the real screen. An ImageSaver on a
 * dedicated handler thread then saves the image. When the saver reports back, the base class is
 * notified and the display, reader, thread and projection are all released, so each capture builds
 * and tears down its own pipeline. The consent must be passed in with every takeScreenshot call
 * because it is read when the capture starts.
 */
package com.tools.screenshot.screenshot.screenshoter;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.annotation.AnyThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.WindowManager;

import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.domainmodel.IDomainModel;
import com.tools.screenshot.domainmodel.Image;
import com.tools.screenshot.notifications.NotificationManager;
import com.tools.screenshot.settings.ImageGenerator;
import com.tools.screenshot.utils.ObjectUtils;

import java.io.File;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class MediaProjectionScreenshoter extends BaseScreenshoter implements ImageSaver.ImageSavedListener {

    private Analytics analytics;
    private NotificationManager notificationManager;
    private Handler handler;
    private HandlerThread handlerThread;

    private final Context context;
    private final IDomainModel domainModel;

    /**
     * Filled by readScreenSize before each capture and shared by the reader, the virtual display
     * and the saver, so all three use one size.
     */
    private final Point screenSize = new Point();

    private ImageReader imageReader;
    private VirtualDisplay virtualDisplay;
    private MediaProjection mediaProjection;
    /**
     * Consent from the latest takeScreenshot call, read when the projection is acquired.
     */
    private Intent resultData;
    private int resultCode;

    @AnyThread
    MediaProjectionScreenshoter(@NonNull final Context context,
                                @NonNull final IDomainModel domainModel,
                                @NonNull final ImageGenerator imageGenerator,
                                @NonNull final NotificationManager notificationManager,
                                @NonNull final Analytics analytics) {
        super(imageGenerator);
        this.context = context;
        this.domainModel = domainModel;
        this.notificationManager = notificationManager;
        this.analytics = analytics;
    }

    /**
     * {@inheritDoc}
     */
    @AnyThread
    @Override
    public void takeScreenshot(@Nullable final String trigger, @NonNull final Intent resultData, final int resultCode) {
        // Stored before delegating so that takeScreenshot(File), which reads these fields, sees
        // this call's consent.
        this.resultData = resultData;
        this.resultCode = resultCode;
        super.takeScreenshot(trigger);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onImageSaved(@Nullable File file) {
        // Reached through the ImageSavedListener that setupImageReader hands to ImageSaver.
        onScreenshotTaken((Image) file);
    }

    @Override
    protected void onScreenshotTaken(Image image) {
        super.onScreenshotTaken(image);
        // Tear-down follows the base notification, so each handled capture releases its display,
        // reader, thread and projection.
        tearDown();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void takeScreenshot(File screenshotFile) {
        // Order matters: the size must be known before the reader is created, and both the
        // projection and the reader must exist before createVirtualDisplay uses them.
        readScreenSize();

        acquireProjection(context, resultCode, resultData);

        setupImageReader();

        try {
            createVirtualDisplay();
        } catch (SecurityException e) {
            notificationManager.notifyToRestartOnScreenshotSaveError();
            throw e;
        }
    }

    @AnyThread
    private void tearDown() {
        releaseVirtualDisplay();
        releaseImageReader();
        stopProjection();
    }

    @AnyThread
    private void readScreenSize() {
        final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getRealSize(screenSize);
    }

    @AnyThread
    private void acquireProjection(final Context context, final int resultCode, final Intent resultData) {
        // Any projection left from an earlier capture is stopped first, so at most one is held at
        // a time.
        stopProjection();

        final MediaProjectionManager projectionManager = (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);

        final MediaProjection projection = projectionManager.getMediaProjection(resultCode, resultData);
        // getMediaProjection returns null when the result code is not RESULT_OK; failing here
        // keeps createVirtualDisplay from dereferencing null.
        if (projection == null) {
            throw new IllegalStateException(String.format("media projection is null for result=%d data=%s", resultCode, ObjectUtils.getString(resultData)));
        }
        mediaProjection = projection;
    }

    @AnyThread
    private void stopProjection() {
        if (mediaProjection != null) {
            mediaProjection.stop();
            mediaProjection = null;
        }
    }

    @AnyThread
    private void setupImageReader() {
        startBackgroundThread();

        final int width = screenSize.x,
                height = screenSize.y,
                maxImages = 4;
        imageReader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, maxImages);

        final ImageSaver imageSaver = new ImageSaver(domainModel, screenSize, this, notificationManager, analytics);
        // The saver's callback runs on the background handler, which keeps frame handling off the
        // calling thread.
        imageReader.setOnImageAvailableListener(imageSaver, handler);
    }

    @AnyThread
    private void startBackgroundThread() {
        // A fresh thread is started for each capture and ended by stopBackgroundThread during
        // tear-down.
        handlerThread = new HandlerThread(MediaProjectionScreenshoter.class.getSimpleName());
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    @AnyThread
    private void releaseImageReader() {
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }

        // Stopping the thread here ties its lifetime to the reader's.
        stopBackgroundThread();
    }

    @AnyThread
    private void stopBackgroundThread() {
        if (handlerThread != null) {
            // quit() drops messages not yet handled, so a frame callback still queued is
            // discarded.
            handlerThread.quit();
            handlerThread = null;
        }
        handler = null;
    }

    @AnyThread
    private void createVirtualDisplay() {
        final String name = MediaProjectionScreenshoter.class.getSimpleName();
        final int flags = DisplayManager.VIRTUAL_DISPLAY_FLAG_PRESENTATION;
        final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        final Surface surface = imageReader.getSurface();
        final VirtualDisplay.Callback callback = null;
        final Handler handler = null;
        // Mirrors the screen into the reader's surface at the real pixel size and the device
        // density; with a null callback and handler, no display events are observed.
        virtualDisplay = mediaProjection.createVirtualDisplay(name, screenSize.x, screenSize.y, metrics.densityDpi, flags, surface, callback, handler);
    }

    @AnyThread
    private void releaseVirtualDisplay() {
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
    }
}
