/*
 * Declares the domain model's operations: saving a Bitmap as an Image, lookup by Uri or by time,
 * deleting, favourite marking, listing, moving files and media scanning. The save and lookup
 * methods may return null, while the two list methods never return null.
 */
package com.tools.screenshot.domainmodel;

import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.Size;

import java.io.File;
import java.util.Collection;
import java.util.LinkedList;

public interface IDomainModel {
    /**
     * The three save overloads differ in how the destination is given: an explicit format and
     * file, a folder path, or neither.
     */
    @Nullable
    Image save(@NonNull Bitmap bitmap, @NonNull Bitmap.CompressFormat format, @NonNull File toFile);

    @Nullable
    Image getImage(@NonNull Uri uri);

    @Nullable
    Image save(@NonNull Bitmap bitmap);

    @Nullable
    Image save(@NonNull Bitmap bitmap, @NonNull String folderPath);

    @Nullable
    Image findLatestImage(long afterTime);

    int delete(Image image);

    /**
     * images must hold at least one entry. Either of the two result collections may be null.
     */
    void delete(
            @NonNull @Size(min = 1) Collection<Image> images,
            @Nullable Collection<Image> successList,
            @Nullable Collection<Image> failList
    );

    boolean toggleFavoriteStatus(String path);

    void markFavorite(Collection<Image> images);

    void unmarkFavorite(Collection<Image> images);

    @NonNull
    LinkedList<Image> getFavorites();

    @NonNull
    LinkedList<Image> getImages(@NonNull String targetDirectory);

    boolean move(@NonNull File source, @NonNull File target);

    /**
     * The listener may be null when the caller needs no completion callback.
     */
    void scan(
            @NonNull String[] paths,
            @Nullable MediaScannerConnection.OnScanCompletedListener listener
    );
}
