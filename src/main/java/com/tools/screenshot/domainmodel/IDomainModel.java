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
    @Nullable
    Image save(@NonNull Bitmap image, @NonNull Bitmap.CompressFormat format, @NonNull File toFile);

    @Nullable
    Image getImage(@NonNull Uri uri);

    @Nullable
    Image save(@NonNull Bitmap image);

    @Nullable
    Image save(@NonNull Bitmap image, @NonNull String title);

    @Nullable
    Image findLatestImage(long afterTime);

    int delete(Image image);

    /**
     * images must hold at least one entry. Either of the two favorites collections may be null.
     */
    void delete(
            @NonNull @Size(min = 1) Collection<Image> images,
            @Nullable Collection<Image> retainedFavorites,
            @Nullable Collection<Image> unfavoritedImages
    );

    boolean toggleFavoriteStatus(String favoritablePath);

    void markFavorite(Collection<Image> images);

    void unmarkFavorite(Collection<Image> images);

    /**
     * Declared non-null, so callers need no null check before iterating.
     */
    @NonNull
    LinkedList<Image> getFavorites();

    @NonNull
    LinkedList<Image> getImages(@NonNull String targetDirectory);

    boolean move(@NonNull File source, @NonNull File target);

    void scan(
            @NonNull String[] paths,
            @Nullable MediaScannerConnection.OnScanCompletedListener listener
    );
}
