package com.tools.screenshot.screenshot.screenshoter;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.media.ImageReader;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.domainmodel.IDomainModel;
import com.tools.screenshot.domainmodel.Image;
import com.tools.screenshot.notifications.NotificationManager;

import java.io.File;
import java.nio.ByteBuffer;

/**
 * Saves the first frame the projection renders into the reader and reports it once. The virtual
 * display keeps producing frames; those are dropped.
 */
class ImageSaver implements ImageReader.OnImageAvailableListener {

    private final IDomainModel domainModel;
    private final Point screenSize;
    private final ImageSavedListener listener;
    private final NotificationManager notificationManager;
    private final Analytics analytics;

    private boolean saved = false;

    ImageSaver(@NonNull IDomainModel domainModel,
               @NonNull Point screenSize,
               @NonNull ImageSavedListener listener,
               @NonNull NotificationManager notificationManager,
               @NonNull Analytics analytics) {
        this.domainModel = domainModel;
        this.screenSize = screenSize;
        this.listener = listener;
        this.notificationManager = notificationManager;
        this.analytics = analytics;
    }

    @Override
    public void onImageAvailable(ImageReader reader) {
        final android.media.Image frame = reader.acquireLatestImage();
        if (frame != null) {
            save(frame);
        }
    }

    /**
     * Turns the frame into a bitmap of the screen size, closes the frame and saves the bitmap.
     */
    void save(@NonNull android.media.Image frame) {
        if (saved) {
            frame.close();
            return;
        }
        saved = true;

        final Bitmap bitmap;
        try {
            bitmap = toBitmap(frame.getPlanes()[0], screenSize.x, screenSize.y);
        } finally {
            frame.close();
        }

        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            notificationManager.notifyExternalStorareIsNotWritable();
            listener.onImageSaved(null);
            return;
        }

        final Image image = domainModel.save(bitmap);
        if (image == null) {
            analytics.logImageNotSaved(String.format("%dx%d screen capture", screenSize.x, screenSize.y));
        }
        listener.onImageSaved(image);
    }

    /**
     * An RGBA_8888 plane may pad each row (rowStride larger than width * pixelStride). The
     * padded rows are copied into a wider bitmap, which is then cut to the screen width.
     */
    @NonNull
    static Bitmap toBitmap(@NonNull android.media.Image.Plane plane, int width, int height) {
        final ByteBuffer buffer = plane.getBuffer();
        final int pixelStride = plane.getPixelStride();
        final int rowPadding = plane.getRowStride() - pixelStride * width;
        final Bitmap padded = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888);
        buffer.rewind();
        padded.copyPixelsFromBuffer(buffer);
        if (padded.getWidth() == width) {
            return padded;
        }
        final Bitmap bitmap = Bitmap.createBitmap(padded, 0, 0, width, height);
        padded.recycle();
        return bitmap;
    }

    interface ImageSavedListener {
        void onImageSaved(@Nullable File file);
    }
}
