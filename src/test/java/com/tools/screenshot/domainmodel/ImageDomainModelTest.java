/*
 * Checks ImageDomainModel against real files in a per-test folder and its real SQLite-backed
 * favorites store. setUp builds the model with a ScreenshotManager proxy that records every path
 * passed to ignore, which the tests read through scanned. file() writes one-byte images with
 * chosen modification times so sorting by age can be asserted, and MediaProvider answers content
 * Uri lookups with one configured path.
 */
package com.tools.screenshot.domainmodel;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;

import com.tools.screenshot.screenshot.manager.ScreenshotManager;
import com.tools.screenshot.settings.ImageGenerator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The domain rules the list, the viewer and the browser rest on, on real files and SQLite. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageDomainModelTest {

    /**
     * Paths the model passed to the manager's ignore, in call order.
     */
    private final List<String> scanned = new ArrayList<>();
    private File dir;
    private ImageDomainModel model;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        dir = new File(context.getExternalFilesDir(null), "shots");
        // mkdirs returns false when the folder already exists, hence the second check.
        assertTrue(dir.mkdirs() || dir.isDirectory());
        // Records the paths the model asks the capture side to ignore: each scan passes there.
        ScreenshotManager manager = (ScreenshotManager) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ScreenshotManager.class}, (proxy, method, args) -> {
                    // Only ignore is recorded; every call returns null.
                    if (method.getName().equals("ignore")) {
                        scanned.addAll(Arrays.asList((String[]) args[0]));
                    }
                    return null;
                });
        // Only png and jpg are listed as image formats, and new images are generated as png into
        // the test folder.
        model = new ImageDomainModel(context, new FileOperations(), new MediaStoreHelper(context),
                new FavoritesDatabase(context), Bitmap.CompressFormat.PNG, new ImageGenerator(dir, "png"),
                manager, new String[]{"png", "jpg"});
    }

    /**
     * c.txt is dropped and d.PNG kept, so the extension check ignores case; order follows
     * modification time descending, 3000, 2000, 1000 seconds.
     */
    @Test
    public void listsOnlyTheImageFormatsNewestFirst() throws Exception {
        file("a.png", 1000);
        file("b.jpg", 3000);
        file("c.txt", 5000);
        file("d.PNG", 2000);

        assertEquals(Arrays.asList("b.jpg", "d.PNG", "a.png"), names(model.getImages(dir.getPath())));
        // A missing folder and an empty path both give an empty list rather than an error.
        assertTrue(model.getImages(new File(dir, "missing").getPath()).isEmpty());
        assertTrue(model.getImages("").isEmpty());
    }

    /**
     * Favorites come newest first, b at 2000 before a at 1000; in the full list c, b, a only c is
     * unflagged.
     */
    @Test
    public void favoritesAreKeptFlaggedAndPrunedWhenTheFileIsGone() throws Exception {
        Image a = file("a.png", 1000);
        Image b = file("b.png", 2000);
        file("c.png", 3000);

        assertTrue(model.toggleFavoriteStatus(a.getPath()));
        model.markFavorite(Collections.singletonList(b));

        List<Image> favorites = model.getFavorites();
        assertEquals(Arrays.asList("b.png", "a.png"), names(favorites));
        assertTrue(favorites.get(0).isFavorite());
        List<Image> all = model.getImages(dir.getPath());
        assertEquals(Arrays.asList(false, true, true), Arrays.asList(all.get(0).isFavorite(), all.get(1).isFavorite(), all.get(2).isFavorite()));

        // Deleting the file behind a favorite, not the favorite row, is enough for getFavorites to
        // drop it.
        assertTrue(b.delete());
        assertEquals(Collections.singletonList("a.png"), names(model.getFavorites()));

        // The second toggle clears the favorite; it returns true just like the first, so the
        // result reports success, not the new state.
        assertTrue(model.toggleFavoriteStatus(a.getPath()));
        assertTrue(model.getFavorites().isEmpty());
    }

    @Test
    public void renameMovesTheFileOnlyToAFreeName() throws Exception {
        Image a = file("a.png", 1000);
        Image b = file("b.png", 2000);
        File renamed = new File(dir, "renamed.png");

        assertTrue(model.move(a, renamed));
        assertFalse(a.exists());
        assertTrue(renamed.exists());
        // Both the old and the new path go to ignore.
        assertTrue(scanned.containsAll(Arrays.asList(a.getAbsolutePath(), renamed.getAbsolutePath())));

        // The target now exists, so the move fails and the source stays.
        assertFalse(model.move(b, renamed));
        assertTrue(b.exists());
        assertFalse(model.move(new File(dir, "gone.png"), new File(dir, "other.png")));
    }

    @Test
    public void deleteSortsImagesIntoDeletedAndNotDeleted() throws Exception {
        Image a = file("a.png", 1000);
        // Refers to a path that was never written.
        Image missing = new Image(new File(dir, "missing.png"));
        model.markFavorite(Collections.singletonList(a));

        List<Image> deleted = new ArrayList<>();
        List<Image> notDeleted = new ArrayList<>();
        // The model fills the two lists passed in; the caller owns them.
        model.delete(Arrays.asList(a, missing), deleted, notDeleted);

        assertEquals(Collections.singletonList(a), deleted);
        assertEquals(Collections.singletonList(missing), notDeleted);
        assertFalse(a.exists());
        // Only the deleted file's path reaches ignore; the missing one does not.
        assertEquals(Collections.singletonList(a.getAbsolutePath()), scanned);
        // Deleting a file also removes its favorite entry.
        assertTrue(model.getFavorites().isEmpty());
        // The single-image delete returns how many it removed, 0 for a missing file.
        assertEquals(0, model.delete(missing));
    }

    @Test
    public void resolvesFileAndMediaStoreContentUris() throws Exception {
        Image a = file("a.png", 1000);
        MediaProvider.path = a.getAbsolutePath();
        Robolectric.setupContentProvider(MediaProvider.class, "media");

        // A content Uri resolves through the provider's _data column to the file written above.
        assertEquals(a, model.getImage(Uri.parse("content://media/external/images/media/7")));
        assertEquals(a, model.getImage(Uri.fromFile(a)));
        // Neither a file nor a content Uri, so no image.
        assertNull(model.getImage(Uri.parse("http://example.com/a.png")));
        MediaProvider.path = null;
        // An empty cursor also gives null.
        assertNull(model.getImage(Uri.parse("content://media/external/images/media/8")));
    }

    private Image file(String name, long seconds) throws Exception {
        Image image = new Image(new File(dir, name));
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(1);
        }
        // Seconds become milliseconds, for example 3000 becomes 3,000,000.
        assertTrue(image.setLastModified(seconds * 1000));
        return image;
    }

    private static List<String> names(List<Image> images) {
        List<String> names = new ArrayList<>();
        for (Image image : images) {
            names.add(image.getName());
        }
        return names;
    }

    /** MediaStore as far as a lookup by Uri goes: one row with the file's path, or none. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Static so the test can set it before the provider instance is created and change it
         * afterwards.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // _data is the column MediaStore uses for a file's path.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            if (path != null) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every Uri reports the same type.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
