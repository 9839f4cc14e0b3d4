/*
 * Performs file-system work on images through Commons IO: deleting image files with per-item
 * success and failure reporting, writing a bitmap to a file after creating its parent folders, and
 * moving a file.
 */
package com.tools.screenshot.domainmodel;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.Size;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collection;

import org.apache.commons.io.FileUtils;

import timber.log.Timber;

/**
 * File system operations
 */
class FileOperations {

    /**
     * Each Image is handed to deleteQuietly as a File, which returns false instead of throwing;
     * either result list may be null.
     */
    void deleteImages(@NonNull @Size(min = 1) final Collection<Image> images,
                      @Nullable final Collection<Image> successList,
                      @Nullable final Collection<Image> failList) {
        for (final Image image : images) {
            if (FileUtils.deleteQuietly(image)) {
                if (successList != null) {
                    successList.add(image);
                }
            } else {
                Timber.e("failed to delete file=%s", image);
                if (failList != null) {
                    failList.add(image);
                }
            }
        }
    }

    void writeBitmap(@NonNull final Bitmap bitmap, @NonNull final Bitmap.CompressFormat compressFormat, @NonNull final File imagePath)
            throws IOException {
        // Creates any missing parent directories first, throwing IOException if they cannot be
        // made.
        FileUtils.forceMkdirParent(imagePath);
        final FileOutputStream out = new FileOutputStream(imagePath);
        try {
            // Quality 100 is the maximum; PNG ignores it. A failed encoding is reported as an IOException.
            if (!bitmap.compress(compressFormat, 100, out)) {
                throw new IOException("Failed to encode bitmap to file=" + imagePath);
            }
        } finally {
            // A close failure is only logged, so it cannot replace an encoding IOException thrown
            // in the try block.
            try {
                out.close();
            } catch (final IOException exception) {
                Timber.e(exception, "Failed to close output stream for file=%s", imagePath);
            }
        }
    }

    void moveFile(@NonNull final File from,
                  @NonNull final File to)
            throws IOException {
        // Commons IO throws FileExistsException when the destination exists and
        // FileNotFoundException when the source is missing; ImageDomainModel.move logs these two
        // apart from other errors.
        FileUtils.moveFile(from, to);
    }

}
