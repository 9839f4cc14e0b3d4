/*
 * Watches the MediaStore external images table and reports images whose parent directory is a
 * configured screenshot directory and whose absolute path has not been recorded yet. The outer
 * class owns the directory set and the found-path set and passes both to an ImageObserver, so
 * markFound, isNewScreenshot and the observer read the same sets, locking on foundPaths. A change
 * notification arrives on the main looper and is handed to a single-thread executor. There the
 * observer asks the domain model for the latest image since lastSeenTime and gives it to the
 * listener if it is new.
 */
package com.tools.screenshot.triggers;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.internal.util.Predicate;
import com.tools.screenshot.domainmodel.IDomainModel;
import com.tools.screenshot.domainmodel.Image;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import timber.log.Timber;

class ScreenshotWatcher implements Predicate<String> {
    final private Context context;
    final private ImageObserver observer;
    final private Set<String> directories = new HashSet<>();
    /**
     * Absolute paths already reported or marked. The observer adds to this set from its executor
     * thread, so every access synchronizes on the set itself.
     */
    final private Set<String> foundPaths = new HashSet<>();

    public boolean apply(String path) {
        return isNewScreenshot(path);
    }

    ScreenshotWatcher(@NonNull Context context, @NonNull String[] screenshotDirectories, @NonNull IDomainModel domainModel) {
        // Keeps the application context, so the long-lived observer registration does not hold on
        // to the context the caller passed in.
        this.context = context.getApplicationContext();
        directories.addAll(Arrays.asList(screenshotDirectories));
        observer = new ImageObserver(domainModel, directories, foundPaths);
    }

    public void start() {
        // Unregistering first means calling start twice leaves the observer registered once rather
        // than notified twice per change.
        stop();
        // Passing true for descendants makes changes to individual image rows under the collection
        // URI trigger onChange as well.
        context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
    }

    public void stop() {
        if (observer != null) {
            context.getContentResolver().unregisterContentObserver(observer);
        }
    }

    public boolean isNewScreenshot(String path) {
        // The directory is everything before the last separator, e.g.
        // "/sdcard/Pictures/Screenshots/a.png" gives "/sdcard/Pictures/Screenshots", which must
        // equal a configured entry exactly. A path with no separator makes lastIndexOf return -1,
        // and substring then throws StringIndexOutOfBoundsException.
        String imgDir = path.substring(0, path.lastIndexOf(File.separatorChar));
        boolean ret = false;

        // Unlike isNewImage, this check only reads foundPaths and never records the path, so the
        // same path keeps answering true until markFound or the observer adds it.
        if (directories.contains(imgDir)) {
            synchronized (foundPaths) {
                boolean newImage = !foundPaths.contains(path);

                if (newImage) {
                    ret = true;
                }
            }
        }

        synchronized (foundPaths) {
            // Formatting the set iterates it, so the lock is needed here too while the executor
            // thread may be adding to it.
            Timber.d("path=%s dirs=%s alreadyFound=%s found=%b", path, directories, foundPaths, ret);
        }
        return ret;
    }

    public void markFound(@NonNull String[] paths) {
        synchronized (foundPaths) {
            foundPaths.addAll(Arrays.asList(paths));
        }
    }

    void setListener(@NonNull ImageListener listener) {
        observer.setListener(listener);
    }

    interface ImageListener {
        void onImageFound(@NonNull Image image);
    }

    private static class ImageObserver extends ContentObserver implements Predicate<Image> {
        private final IDomainModel domainModel;
        private final Set<String> directories;
        private final Set<String> foundPaths;
        /**
         * One worker thread runs change tasks one at a time, so a burst of notifications is
         * processed in order and never concurrently.
         */
        private final ExecutorService executor = Executors.newSingleThreadExecutor();
        /**
         * Starts at construction time and moves to each accepted image's lastModified; it is the
         * time passed to findLatestImage on every change.
         */
        private long lastSeenTime = System.currentTimeMillis();

        @Nullable
        private ImageListener listener;
        private final Runnable changeTask = new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    Timber.e("imageListener is null, ignoring callback...");
                } else {
                    // Runs on the executor thread, so the listener is also called there and not on
                    // the main thread.
                    Image img = domainModel.findLatestImage(lastSeenTime);

                    if (img != null) {
                        if (isNewImage(img)) {
                            listener.onImageFound(img);
                        }
                    }
                }
            }
        };

        public boolean apply(@NonNull Image image) {
            return isNewImage(image);
        }

        ImageObserver(@NonNull IDomainModel domainModel, @NonNull Set<String> directories, @NonNull Set<String> foundPaths) {
            // A main-looper handler makes onChange run on the main thread, which is why the query
            // is moved onto the executor.
            super(new Handler(Looper.getMainLooper()));
            this.domainModel = domainModel;
            this.directories = directories;
            this.foundPaths = foundPaths;
        }

        public boolean isNewImage(@NonNull Image image) {
            boolean ret = false;

            // getParent must match a configured directory string exactly, the same rule
            // isNewScreenshot applies.
            if (directories.contains(image.getParent())) {
                synchronized (foundPaths) {
                    String imagePath = image.getAbsolutePath();
                    boolean newImage = !foundPaths.contains(imagePath);

                    if (newImage) {
                        ret = true;
                        // Recording the path and moving lastSeenTime under the same lock makes
                        // later calls for this path return false, so an image accepted once is not
                        // passed to the listener again.
                        foundPaths.add(imagePath);
                        lastSeenTime = image.lastModified();
                    }
                }
            }

            return ret;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);

            executor.execute(changeTask);
        }

        void setListener(@NonNull ImageListener listener) {
            this.listener = listener;
        }
    }

}
