/*
 * Receives frames from an ImageReader, turns only the first one into a bitmap of the screen size,
 * stores it through the domain model and reports the result, or null, to its listener once. The
 * saved flag is the only state kept between calls, and every frame, used or not, is closed so the
 * reader can hand out more.
 */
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

    /**
     * Set before the conversion, so a frame whose conversion throws still counts and no later
     * frame is tried.
     */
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
        // Null when no new frame is ready, in which case the call does nothing.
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

        // Without mounted external storage the bitmap is dropped, the user is notified, and the
        // listener still gets null so it can go on.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            notificationManager.notifyExternalStorageIsNotWritable();
            listener.onImageSaved(null);
            return;
        }

        final Image image = domainModel.save(bitmap);
        if (image == null) {
            // For a 1080x1920 screen this logs "1080x1920 screen capture".
            analytics.logImageNotSaved(String.format("%dx%d screen capture", screenSize.x, screenSize.y));
        }
        listener.onImageSaved(image);
    }

    /**
     * Reads the RGBA_8888 plane pixel by pixel: a row may be padded (rowStride larger than
     * width * pixelStride), and the padding is skipped.
     */
    @NonNull
    static Bitmap toBitmap(@NonNull android.media.Image.Plane plane, int width, int height) {
        final ByteBuffer buffer = plane.getBuffer();
        final int pixelStride = plane.getPixelStride();
        final int rowStride = plane.getRowStride();
        final int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Byte offset of pixel (x, y). For example, with width 1080, pixelStride 4 and
                // rowStride 4352, pixel (1, 2) starts at 2*4352 + 4 = 8708, and the 32 padding
                // bytes after 1080*4 in each row are never read.
                final int i = y * rowStride + x * pixelStride;
                // The plane holds R, G, B, A in that order, and they are repacked as A<<24 | R<<16
                // | G<<8 | B, the int layout ARGB_8888 bitmaps take; the 0xff masks keep each
                // byte's sign extension out of the higher bits.
                pixels[y * width + x] = (buffer.get(i + 3) & 0xff) << 24
                        | (buffer.get(i) & 0xff) << 16
                        | (buffer.get(i + 1) & 0xff) << 8
                        | (buffer.get(i + 2) & 0xff);
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    interface ImageSavedListener {
        void onImageSaved(@Nullable File file);
    }
}
