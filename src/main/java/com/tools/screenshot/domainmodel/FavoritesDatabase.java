/*
 * Stores favorite image paths in one SQLite table keyed by absolute path. Each row written carries
 * status 1, and a path counts as favorite only when its row holds that status. Each public method
 * opens the database, runs its per-image helpers on that one handle and closes it before
 * returning, so no handle is kept between calls. Small helpers turn SQLite errors into false
 * results or logged failures, and callers copy each outcome onto the Image's favorite flag.
 * Loading favorites also prunes rows whose file no longer exists.
 */
package com.tools.screenshot.domainmodel;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.Size;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import timber.log.Timber;

/**
 * A persistent holder for image meta data
 */
class FavoritesDatabase extends SQLiteOpenHelper {

    /**
     * Table holding one row per favorited image; the path column is named uri but the shown code
     * stores absolute file paths in it.
     */
    private static final String IMAGE_METADATA_TABLE = "imagemetadata";
    private static final String COLUMN_PATH = "uri";
    private static final String FAVORITE_STATUS = "favoritestatus";
    /**
     * Status written by insertRow, and the only value isFavorite treats as favorite.
     */
    private static final int FAVORITED = 1;
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "Images.db";
    /**
     * Path is the primary key, so a second insert of the same path fails and a delete by path
     * removes at most one row.
     */
    private static final String CREATE_IMAGEMETADATA_TABLE = "CREATE TABLE "
            + IMAGE_METADATA_TABLE + "("
            + COLUMN_PATH + " TEXT PRIMARY KEY, "
            + FAVORITE_STATUS + " INTEGER)";

    FavoritesDatabase(final Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs only when the database file is first created, building the single table.
     */
    @Override
    public void onCreate(final SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(CREATE_IMAGEMETADATA_TABLE);
    }

    @Override
    public void onUpgrade(final SQLiteDatabase sqLiteDatabase, final int oldVersion, final int newVersion) {
    }

    /**
     * Reads every row, whatever its status, and returns an Image marked favorite for each path
     * whose file still exists; rows for missing files are deleted in the same pass. Any failure,
     * including opening the database, is logged and yields an empty list, never null. Example:
     * rows for /a.png (on disk) and /b.png (gone) give a one-element list and leave only the
     * /a.png row.
     */
    @NonNull
    public LinkedList<Image> loadFavourites() {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        LinkedList<Image> images;
        try {
            db = getWritableDatabase();
            final String query = "select * from " + IMAGE_METADATA_TABLE;
            cursor = db.rawQuery(query, null);
            // An empty table skips the loop and returns an empty list.
            if (cursor.moveToFirst() && cursor.getCount() != 0) {
                images = new LinkedList<>();
                do {
                    final String path = cursor.getString(cursor.getColumnIndex(COLUMN_PATH));
                    final File file = new File(path);
                    if (file.exists()) {
                        final Image image = new Image(file.getAbsolutePath());
                        image.setIsFavorite(true);
                        images.add(image);
                    } else {
                        // A failed delete is only logged inside deleteByPath, so that row stays
                        // until a later load removes it.
                        deleteByPath(db, path);
                    }
                } while (cursor.moveToNext());
            } else {
                images = new LinkedList<>();
            }
        } catch (final Exception exception) {
            images = new LinkedList<>();
            Timber.e(exception, "getFavorites(): failed query=%s", "select * from " + IMAGE_METADATA_TABLE);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return images;
    }

    /**
     * Deletes the row for each image's path, adding the image to successList when a row was
     * removed and to failList when none existed or the delete failed; either list may be null to
     * skip reporting. An exception from opening the database is not caught here and reaches the
     * caller.
     */
    public void removeImages(@NonNull @Size(min = 1) final Collection<Image> images,
                             @Nullable Collection<Image> successList,
                             @Nullable Collection<Image> failList) {
        final SQLiteDatabase database = getWritableDatabase();
        if (database != null) {
            for (final Image image : images) {
                final boolean deleted = deleteByPath(database, image.getAbsolutePath());
                if (deleted) {
                    if (successList != null) {
                        successList.add(image);
                    }
                } else {
                    if (failList != null) {
                        failList.add(image);
                    }
                }
            }
            database.close();
        }
    }

    /**
     * Null or empty input opens nothing. Each image ends up flagged favorite only if its row
     * already held status 1 or was inserted now.
     */
    void addFavorites(Collection<Image> images) {
        if (images != null && !images.isEmpty()) {
            final SQLiteDatabase db = getWritableDatabase();
            try {
                for (final Image image : images) {
                    ensureFavorite(db, image);
                }
            } finally {
                if (db != null) {
                    db.close();
                }
            }
        }
    }

    /**
     * Uses the null-returning opener, so a database that cannot be opened leaves every image flag
     * untouched.
     */
    void removeFavorites(Collection<Image> images) {
        if (images != null && !images.isEmpty()) {
            final SQLiteDatabase db = openWritableDatabase();
            if (db != null) {
                try {
                    for (final Image image : images) {
                        updateFavoriteFlag(db, image);
                    }
                } finally {
                    db.close();
                }
            }
        }
    }

    /**
     * Overwrites each image's flag from the table; an image whose lookup throws is marked not
     * favorite, and a database that cannot be opened leaves all flags as they were.
     */
    void refreshFavoriteStatus(@NonNull @Size(min = 1) final Collection<Image> images) {
        final SQLiteDatabase db = openReadableDatabase();
        if (db != null) {
            try {
                for (final Image image : images) {
                    boolean isFavorite = false;
                    try {
                        isFavorite = isFavorite(db, image.getAbsolutePath());
                    } catch (final Exception exception) {
                        Timber.e(exception);
                    }
                    image.setIsFavorite(isFavorite);
                }
            } finally {
                db.close();
            }
        }
    }

    /**
     * Returns whether the toggle succeeded, not the new status: true means the row was removed for
     * a favorite path or inserted for any other path.
     */
    boolean toggleFavorite(final String path) {
        final List<String> paths = new ArrayList<>();
        paths.add(path);
        return toggleFavorites(paths).isEmpty();
    }

    /**
     * Returns null instead of throwing when the database cannot be opened, logging the cause.
     */
    @Nullable
    private SQLiteDatabase openReadableDatabase() {
        SQLiteDatabase db = null;
        try {
            db = getReadableDatabase();
        } catch (final Exception exception) {
            Timber.e(exception);
        }
        return db;
    }

    /**
     * Writable counterpart of openReadableDatabase with the same null-on-failure contract.
     */
    @Nullable
    private SQLiteDatabase openWritableDatabase() {
        SQLiteDatabase db = null;
        try {
            db = getWritableDatabase();
        } catch (final Exception exception) {
            Timber.e(exception);
        }
        return db;
    }

    /**
     * Inserts a row only when the path is not already favorite; a lookup or insert error leaves
     * the flag false.
     */
    private void ensureFavorite(final SQLiteDatabase db, final Image image) {
        boolean isFavorite = false;
        try {
            isFavorite = isFavorite(db, image.getAbsolutePath());
            if (!isFavorite) {
                isFavorite = insertRow(db, image.getAbsolutePath());
            }
        } catch (final Exception exception) {
            Timber.e(exception);
        }
        image.setIsFavorite(isFavorite);
    }

    private void updateFavoriteFlag(final SQLiteDatabase db, final Image image) {
        // stays marked as favorite when the status lookup fails
        boolean isFavorite = true;
        try {
            isFavorite = isFavorite(db, image.getAbsolutePath());
            if (isFavorite) {
                // A favorite is unflagged only when exactly one row was deleted, and a path with
                // no row ends unflagged.
                isFavorite = !deleteExactRow(db, image.getAbsolutePath());
            }
        } catch (final Exception exception) {
            Timber.e(exception);
        }
        image.setIsFavorite(isFavorite);
    }

    /**
     * Wraps deleteRow so a SQLite error is logged and reported as false rather than thrown.
     */
    private boolean deleteByPath(final SQLiteDatabase database, final String path) {
        boolean deleted = false;
        try {
            deleted = deleteRow(database, path);
        } catch (final Exception exception) {
            Timber.e(exception, "failed to delete image=%s from db", path);
        }
        return deleted;
    }

    /**
     * The path is bound as a where argument; the result is true when at least one row was removed.
     */
    private boolean deleteRow(final SQLiteDatabase database, final String path) {
        final String where = String.format("%s=?", COLUMN_PATH);
        final String[] whereArgs = {path};
        final int count = database.delete(IMAGE_METADATA_TABLE, where, whereArgs);
        return count > 0;
    }

    /**
     * SQLiteDatabase.insert returns -1 on failure such as a primary-key conflict, and a thrown
     * exception is mapped to the same -1, so both give false.
     */
    private boolean insertRow(final SQLiteDatabase database, final String path) {
        boolean added = true;
        final ContentValues values = new ContentValues();
        values.put(COLUMN_PATH, path);
        values.put(FAVORITE_STATUS, FAVORITED);
        long id;
        try {
            id = database.insert(IMAGE_METADATA_TABLE, null, values);
        } catch (final Exception exception) {
            Timber.e(exception, "addToFavorites failed for path=%s", path);
            id = -1;
        }
        if (id == -1) {
            added = false;
        }
        return added;
    }

    /**
     * Succeeds only when exactly one row was removed; zero rows or a thrown error give false.
     */
    private boolean deleteExactRow(final SQLiteDatabase database, final String path) {
        boolean deleted = true;
        final String where = String.format("%s=?", COLUMN_PATH);
        final String[] whereArgs = {path};
        int count;
        try {
            count = database.delete(IMAGE_METADATA_TABLE, where, whereArgs);
        } catch (final Exception exception) {
            Timber.e(exception, "removeFromFavorites failed for path=%s", path);
            count = 0;
        }
        if (count != 1) {
            deleted = false;
        }
        return deleted;
    }

    /**
     * Starts with every path counted as failed and removes each whose toggle succeeds, so the
     * returned list holds only failures. An error opening the database or thrown from toggleOne
     * stops the loop and leaves that path and all later ones in the list. Example: [p, q] where p
     * toggles and q's lookup throws returns [q]. Null or empty input is rejected.
     */
    private List<String> toggleFavorites(final List<String> paths) {
        if (paths == null || paths.isEmpty()) {
            throw new IllegalArgumentException("path is required");
        }

        final List<String> failedPaths = new ArrayList<>(paths);
        SQLiteDatabase database = null;
        try {
            database = getWritableDatabase();
            for (final String path : paths) {
                final boolean updated = toggleOne(database, path);
                if (updated) {
                    // remove(Object) drops one occurrence, so a path given twice is toggled twice
                    // and cleared once per success.
                    failedPaths.remove(path);
                }
            }
        } catch (final Exception exception) {
            Timber.e(exception, "toggle favorite status failed for paths=%s", paths);
        } finally {
            if (database != null) {
                database.close();
            }
        }
        return failedPaths;
    }

    /**
     * Deletes the row of a favorite path and inserts one for any other path; lookup errors
     * propagate to toggleFavorites.
     */
    private boolean toggleOne(final SQLiteDatabase database, final String path)
            throws Exception {
        final boolean result;
        final boolean isFavorite = isFavorite(database, path);
        if (isFavorite) {
            result = deleteExactRow(database, path);
        } else {
            result = insertRow(database, path);
        }
        return result;
    }

    /**
     * Queries the row for the exact path; no row, or a status other than 1, means not favorite.
     * Query errors propagate to the caller.
     */
    private boolean isFavorite(final SQLiteDatabase database, final String path)
            throws Exception {
        boolean isFavorite = false;
        final Cursor cursor = database.query(IMAGE_METADATA_TABLE, new String[]{COLUMN_PATH, FAVORITE_STATUS}, COLUMN_PATH + "=?", new String[]{path}, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                isFavorite = readFavoriteStatus(cursor) == FAVORITED;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return isFavorite;
    }

    private int readFavoriteStatus(final Cursor cursor) {
        return cursor.getInt(cursor.getColumnIndex(FAVORITE_STATUS));
    }

}
