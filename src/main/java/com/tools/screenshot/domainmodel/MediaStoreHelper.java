/*
 * Looks up image file paths in the media store through the app's ContentResolver, either for a
 * given content URI or for the most recently added image after a time. Both queries feed one
 * cursor reader that takes the data column of the first row and always closes the cursor, so a
 * missing row yields null.
 */
package com.tools.screenshot.domainmodel;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDiskIOException;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.Nullable;

import com.tools.screenshot.utils.StringUtils;

import timber.log.Timber;

/**
 * MediaStore operations
 */
class MediaStoreHelper {

    private final ContentResolver resolver;

    MediaStoreHelper(final Context context) {
        this.resolver = context.getContentResolver();
    }

    @Nullable
    Image findImageByUri(final Uri uri) {
        Image image = null;
        final String path = queryDataPath(uri);
        if (!StringUtils.isEmpty(path)) {
            image = new Image(path);
        }
        Timber.d("uri=%s image=%s", uri, image);
        return image;
    }

    /**
     * fromTime is in seconds; rows added strictly after it are sorted newest first, and LIMIT 1
     * appended to the sort order keeps only the newest. A query error leaves the cursor null, so
     * the result is null; SQLiteDiskIOException is logged only at debug level.
     */
    @Nullable
    String findLatestImagePath(final long fromTime) {
        Cursor cursor = null;
        try {
            cursor = this.resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED},
                    MediaStore.Images.Media.DATE_ADDED + ">?",
                    new String[]{String.valueOf(fromTime)},
                    MediaStore.Images.Media.DATE_ADDED + " DESC LIMIT 1");
        } catch (final SQLiteDiskIOException exception) {
            Timber.d(exception, "Database is locked. Ignoring finding latest image for now");
        } catch (final Exception exception) {
            Timber.e(exception);
        }
        return readDataColumn(cursor);
    }

    /**
     * Errors from the query are not caught here; ImageDomainModel.getImage catches them.
     */
    @Nullable
    private String queryDataPath(final Uri uri) {
        final Cursor cursor = this.resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        return readDataColumn(cursor);
    }

    /**
     * A null cursor or no rows gives null; the cursor is closed in every case, including when
     * reading throws.
     */
    @Nullable
    private String readDataColumn(final @Nullable Cursor cursor) {
        String path = null;
        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }
}
