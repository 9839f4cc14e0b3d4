/*
 * Carries out the app's image operations by combining FileOperations for disk work,
 * FavoritesDatabase for favorite flags, MediaStoreHelper for content lookups and
 * MediaScannerConnection for indexing. Every successful save and move, and every delete, ends with
 * a media scan of the affected paths, and each scan first hands those paths to
 * ScreenshotManager.ignore. Listing images refreshes their favorite flags from the database and
 * sorts them newest-modified first. Most failures are logged and turned into null, false, zero or
 * empty results rather than thrown.
 */
package com.tools.screenshot.domainmodel;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.Size;
import android.webkit.URLUtil;

import com.tools.screenshot.screenshot.manager.ScreenshotManager;
import com.tools.screenshot.settings.ImageGenerator;
import com.tools.screenshot.utils.StringUtils;

import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.FileExistsException;
import org.apache.commons.io.comparator.LastModifiedFileComparator;

import timber.log.Timber;

/**
 * Image operations model
 */
class ImageDomainModel implements IDomainModel {

    private final FileOperations fileOperations;
    /**
     * File-name suffixes accepted by getImages, compared case-insensitively against the end of
     * each path.
     */
    private final String[] extensions;
    private final ImageGenerator imageGenerator;
    /**
     * Format used by the save overloads that take no explicit format.
     */
    private final Bitmap.CompressFormat compressFormat;
    private final MediaStoreHelper mediaStoreHelper;
    private final FavoritesDatabase favouritesDatabase;
    private final Context appContext;
    private final ScreenshotManager screenshotManager;

    ImageDomainModel(@NonNull final Context context,
                     @NonNull final FileOperations fileOperations,
                     @NonNull final MediaStoreHelper mediaStoreHelper,
                     @NonNull final FavoritesDatabase favouritesDatabase,
                     @NonNull final Bitmap.CompressFormat compressFormat,
                     @NonNull final ImageGenerator imageGenerator,
                     @NonNull final ScreenshotManager screenshotManager,
                     @NonNull final String[] extensions) {
        // Only the application context is kept, so a passed activity context is not held by this
        // model.
        this.appContext = context.getApplicationContext();
        this.mediaStoreHelper = mediaStoreHelper;
        this.favouritesDatabase = favouritesDatabase;
        this.fileOperations = fileOperations;
        this.compressFormat = compressFormat;
        this.imageGenerator = imageGenerator;
        this.screenshotManager = screenshotManager;
        this.extensions = extensions;
    }
 
    @NonNull
    @Override
    public LinkedList<Image> getImages(@NonNull final String folderPath) {
        final LinkedList<Image> images = new LinkedList<>();
        if (!StringUtils.isEmpty(folderPath)) {
            final File[] files = new File(folderPath).listFiles(new FileFilter() {
                @Override
                public boolean accept(final File f) {
                    boolean accept = false;
                    for (final String extension : extensions) {
                        if (f.getAbsolutePath().toLowerCase(Locale.ENGLISH).endsWith(extension.toLowerCase())) {
                            accept = true;
                            break;
                        }
                    }
                    return accept;
                }
            });
            if (files != null && files.length > 0) {
                for (final File file : files) {
                    images.add(new Image(file));
                }
                // Favorite flags are set before sorting; a sort failure is logged and the list is
                // still returned.
                this.favouritesDatabase.refreshFavoriteStatus(images);
                try {
                    Collections.sort(images, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
                } catch (final Exception exception) {
                    Timber.e(exception);
                }
            }
        }
        return images;
    }

    @NonNull
    @Override
    public LinkedList<Image> getFavorites() {
        // Starts as an empty list so a loading error still returns a non-null result; loaded
        // favorites are sorted newest-modified first.
        LinkedList<Image> favorites = new LinkedList<>();
        try {
            favorites = this.favouritesDatabase.loadFavourites();
        } catch (final Exception exception) {
            Timber.e(exception);
        }
        if (!favorites.isEmpty()) {
            Collections.sort(favorites, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
        }
        return favorites;
    }

    /**
     * True means the toggle was applied, not that the path is now favorite; any error gives false.
     */
    @Override
    public boolean toggleFavoriteStatus(final String path) {
        boolean toggled = false;
        try {
            toggled = this.favouritesDatabase.toggleFavorite(path);
        } catch (final Exception exception) {
            Timber.e(exception, "toggleFavoriteStatus failed for path=%s", path);
        }
        return toggled;
    }

    /**
     * file: URIs map straight to their path, content: URIs are resolved through the media store's
     * data column, and any other scheme gives null, as does a failed lookup.
     */
    @Override
    @Nullable
    public Image getImage(@NonNull final Uri uri) {
        Image image = null;
        if (URLUtil.isFileUrl(uri.toString())) {
            image = new Image(uri.getPath());
        } else if (URLUtil.isContentUrl(uri.toString())) {
            try {
                image = this.mediaStoreHelper.findImageByUri(uri);
            } catch (final Exception exception) {
                Timber.e(exception, "failed to get path from uri=%s", uri);
            }
        } else {
            Timber.d("not a content uri=%s", uri);
        }
        Timber.d("uri=%s image=%s", uri, image);
        return image;
    }

    /**
     * Deletes one image through the batch method and returns 1 if its file was removed, otherwise
     * 0.
     */
    @Override
    public int delete(final Image image) {
        final LinkedList<Image> images = new LinkedList<>();
        images.add(image);
        final Collection<Image> deletedImages = new ArrayList<>();
        final Collection<Image> undeletedImages = new ArrayList<>();
        delete(images, deletedImages, undeletedImages);
        return deletedImages.size();
    }

    /**
     * Removes favorite rows before deleting files, so an image whose file deletion fails still
     * loses its favorite row, and if removing rows throws no file is deleted. The scan covers the
     * deleted images, or every requested image when none were reported, including when successList
     * is null.
     */
    @Override
    public void delete(@NonNull @Size(min = 1) final Collection<Image> images,
                       @Nullable final Collection<Image> successList,
                       @Nullable final Collection<Image> failList) {
        try {
            this.favouritesDatabase.removeImages(images, null, null);
            this.fileOperations.deleteImages(images, successList, failList);
        } catch (final Exception exception) {
            Timber.e(exception, "failed to delete images");
        }
        if (successList != null && !successList.isEmpty()) {
            scanImages(successList);
        } else {
            scanImages(images);
        }
    }

    @Nullable
    @Override
    public Image findLatestImage(final long fromTime) {
        Image image = null;
        final String imagePath = this.mediaStoreHelper.findLatestImagePath(TimeUnit.MILLISECONDS.toSeconds(fromTime));
        if (!StringUtils.isEmpty(imagePath)) {
            image = new Image(imagePath);
        }
        Timber.d("fromTime=%s image=%s", new Date(fromTime), image);
        return image;
    }

    /**
     * Writes the bitmap and scans it only when writing succeeded; an IOException returns null and
     * logs the external storage state.
     */
    @Nullable
    @Override
    public Image save(@NonNull final Bitmap bitmap, @NonNull final Bitmap.CompressFormat compressFormat, @NonNull final File imagePath) {
        Image image = null;
        try {
            this.fileOperations.writeBitmap(bitmap, compressFormat, imagePath);
            image = new Image(imagePath);
        } catch (final IOException exception) {
            Timber.e(exception, String.format(Locale.ENGLISH, "state=%s", Environment.getExternalStorageState()));
        }
        if (image != null) {
            scanPaths(image.getAbsolutePath());
        }
        return image;
    }

    @Nullable
    @Override
    public Image save(@NonNull final Bitmap bitmap, @NonNull final String folderPath) {
        // The file name comes from the image generator, placed inside the given folder and encoded
        // with the model's default format.
        final File imagePath = new File(folderPath, this.imageGenerator.generateName());
        return save(bitmap, this.compressFormat, imagePath);
    }

    @Nullable
    @Override
    public Image save(@NonNull final Bitmap bitmap) {
        // Both folder and name come from imageGenerator.generateImage.
        return save(bitmap, this.compressFormat, this.imageGenerator.generateImage());
    }

    /**
     * Returns true only when the move completed; a missing source or existing destination is
     * logged at debug level, other errors at error level. After success both the old and new paths
     * are scanned.
     */
    @Override
    public boolean move(@NonNull final File from, @NonNull final File to) {
        boolean moved = false;
        try {
            this.fileOperations.moveFile(from, to);
            moved = true;
        } catch (final FileNotFoundException exception) {
            Timber.d(exception, "file not found");
        } catch (final FileExistsException exception) {
            Timber.d(exception, "file already exists");
        } catch (final Exception exception) {
            Timber.e(exception, "move operation failed: from file=%s to file=%s", from, to);
        }
        if (moved) {
            scanPaths(from.getAbsolutePath(), to.getAbsolutePath());
        }
        return moved;
    }

    @Override
    public void scan(@NonNull final String[] imagePaths, @Nullable final MediaScannerConnection.OnScanCompletedListener completedListener) {
        // Paths go to screenshotManager.ignore before the scan starts; a null MIME type array lets
        // the scanner infer types from file extensions.
        this.screenshotManager.ignore(imagePaths);
        MediaScannerConnection.scanFile(this.appContext, imagePaths, null, completedListener);
    }

    @Override
    public void markFavorite(final Collection<Image> images) {
        // addFavorites sets each image's flag from the outcome.
        this.favouritesDatabase.addFavorites(images);
    }

    @Override
    public void unmarkFavorite(final Collection<Image> images) {
        // removeFavorites clears an image's flag only when its row was deleted.
        this.favouritesDatabase.removeFavorites(images);
    }

    /**
     * Copies absolute paths into an array in the collection's iteration order.
     */
    private void scanImages(Collection<Image> images) {
        final String[] imagePaths = new String[images.size()];
        int i = 0;
        for (final Image image : images) {
            imagePaths[i++] = image.getAbsolutePath();
        }
        scanPaths(imagePaths);
    }

    private void scanPaths(@NonNull final String... imagePaths) {
        scan(imagePaths, null);
    }
}
