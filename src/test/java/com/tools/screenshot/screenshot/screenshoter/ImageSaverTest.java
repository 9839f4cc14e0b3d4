/*
 * Feeds ImageSaver hand-built frames and checks what it passes on: the bitmap given to the domain
 * model's save, the file reported to the listener, and the analytics and notification calls made
 * when saving cannot happen. Every saver built in one test shares the same Fake recorders and the
 * same reported list, so counts add up across savers. Each frame records its close, so the test
 * can see that frames are released whether or not they are saved.
 */
package com.tools.screenshot.screenshot.screenshoter;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Environment;

import com.tools.screenshot.Fake;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.domainmodel.IDomainModel;
import com.tools.screenshot.domainmodel.Image;
import com.tools.screenshot.notifications.NotificationManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The frame-to-bitmap-to-file step of a projection capture, with a stand-in frame (the projection
 * itself has no host here).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application.class)
public class ImageSaverTest {

    private final Fake domainModel = new Fake();
    private final Fake notifications = new Fake();
    private final Fake analytics = new Fake();
    private final List<File> reported = new ArrayList<>();

    @Before
    public void mountStorage() {
        // Each test starts with writable external storage, and failuresReportNoImage changes that
        // midway.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    private ImageSaver saver() {
        // The 2x2 screen size matches the frame, so the cut bitmap keeps every frame pixel.
        return new ImageSaver(Fake.of(IDomainModel.class, domainModel), new Point(2, 2), new ImageSaver.ImageSavedListener() {
            @Override
            public void onImageSaved(File file) {
                reported.add(file);
            }
        }, Fake.of(NotificationManager.class, notifications), Fake.of(Analytics.class, analytics));
    }

    @Test
    public void firstFrameIsCutToTheScreenSavedAndReportedOnce() {
        final Image image = new Image("/sdcard/Pictures/Screenshots/a.png");
        // The domain model's save returns this image, which the listener must then receive.
        domainModel.answer("save", image);
        final Frame first = new Frame();
        final Frame second = new Frame();

        final ImageSaver saver = saver();
        saver.save(first);
        // The second frame arrives after the first was saved and must not be saved again.
        saver.save(second);

        assertEquals(1, domainModel.count("save"));
        final Bitmap bitmap = (Bitmap) domainModel.args.get(0)[0];
        assertEquals(2, bitmap.getWidth());
        assertEquals(2, bitmap.getHeight());
        // Each pixel landing in place shows that the saver skipped the padding at the end of each
        // row; reading the buffer as tightly packed would shift the second row.
        assertEquals(Color.RED, bitmap.getPixel(0, 0));
        assertEquals(Color.GREEN, bitmap.getPixel(1, 0));
        assertEquals(Color.BLUE, bitmap.getPixel(0, 1));
        assertEquals(Color.WHITE, bitmap.getPixel(1, 1));
        assertEquals(1, reported.size());
        assertSame(image, reported.get(0));
        // Both frames are closed, including the one that was not saved.
        assertTrue(first.closed && second.closed);
    }

    @Test
    public void failuresReportNoImage() {
        // With no answer set for save, the listener is told null and analytics logs the failure
        // once.
        saver().save(new Frame());
        assertEquals(1, analytics.count("logImageNotSaved"));
        assertNull(reported.get(0));

        // Storage that is shared rather than mounted is not writable.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_SHARED);
        saver().save(new Frame());
        assertEquals(1, notifications.count("notifyExternalStorageIsNotWritable"));
        // The count is still 1 from the first save, so this saver never reached the domain model;
        // it notified the user and reported null instead.
        assertEquals(1, domainModel.count("save"));
        assertEquals(2, reported.size());
        assertNull(reported.get(1));
    }

    /** A 2x2 RGBA frame whose rows are padded by one pixel, as an ImageReader may hand them. */
    static class Frame extends android.media.Image {
        boolean closed;

        /**
         * A row stride of 12 with a pixel stride of 4 gives each buffer row room for three pixels
         * against a width of 2, leaving 4 unused bytes per row, and the 24-byte buffer holds the
         * two rows.
         */
        private final Plane plane = new Plane() {
            @Override
            public int getRowStride() {
                return 12;
            }

            @Override
            public int getPixelStride() {
                return 4;
            }

            @Override
            public ByteBuffer getBuffer() {
                // A new buffer is made on each call, so its position starts at zero however often
                // it is read.
                return ByteBuffer.wrap(new byte[]{
                        (byte) 255, 0, 0, (byte) 255, 0, (byte) 255, 0, (byte) 255, 9, 9, 9, 9,
                        0, 0, (byte) 255, (byte) 255, (byte) 255, (byte) 255, (byte) 255, (byte) 255, 9, 9, 9, 9});
            }
        };

        @Override
        public int getFormat() {
            return 1;
        }

        @Override
        public int getWidth() {
            return 2;
        }

        @Override
        public int getHeight() {
            return 2;
        }

        @Override
        public long getTimestamp() {
            return 0;
        }

        @Override
        public int getTransform() {
            return 0;
        }

        @Override
        public int getScalingMode() {
            return 0;
        }

        @Override
        public Plane[] getPlanes() {
            return new Plane[]{plane};
        }

        @Override
        public void close() {
            closed = true;
        }
    }
}
