/*
 * Drives the editing screens end to end under Robolectric: each test writes a red and blue PNG
 * into the app's output folder, starts the app through StartApp, opens the newest picture from the
 * Screenshots list in the viewer and picks an editing menu item. The editor saves through the
 * app's own code and starts the image-saved dialog, whose result is handed back to the editor; the
 * editor's result is then given to the viewer together with the intent the viewer started it with.
 * openFromViewer sets viewer and editIntent, so it must run before viewerShowsAfter or
 * sliderAdapter.
 */
package com.tools.screenshot.editing;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ConfigurationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.graphics.CanvasView;
import com.tools.screenshot.R;
import com.tools.screenshot.StartApp;
import com.tools.screenshot.adapters.ImageSliderAdapter;
import com.tools.screenshot.domainmodel.Image;
import com.tools.screenshot.editing.ui.CropView;
import com.tools.screenshot.editing.ui.activities.CropActivity;
import com.tools.screenshot.editing.ui.activities.EditingActivity;
import com.tools.screenshot.editing.ui.fragments.AbstractBitmapSaverPresenter;
import com.tools.screenshot.helpers.ui.activities.ImageSavedDialogActivity;
import com.tools.screenshot.settings.ui.preferences.OutputDirectorySetting;
import com.tools.screenshot.viewer.ui.activities.ImageSliderActivity;
import com.tools.screenshot.viewer.ui.activities.ImageSliderActivityIntentBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J27-J30 from the app's start: Home, Screenshots, the viewer's crop, draw or filters item,
 * saving through the app's own domain model into the original's folder; the editor's result goes
 * back to the viewer.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditingJobsTest {

    /**
     * The Robolectric application shared by every helper.
     */
    private Application app;
    /**
     * The app's configured output folder; test images are written here and saved images are
     * expected here.
     */
    private File folder;
    /**
     * The viewer opened by openFromViewer; it receives the editor's result later.
     */
    private ImageSliderActivity viewer;
    /**
     * The intent the viewer started the editor with, reused when handing the result back so the
     * request matches.
     */
    private Intent editIntent;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Runs each AsyncTask on the calling thread, so saves finish inside idle().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Read from the default preferences, the same setting the app uses, so saved files and
        // listed files share this folder.
        folder = OutputDirectorySetting.getDirectory(PreferenceManager.getDefaultSharedPreferences(app));
        assertTrue(folder.mkdirs() || folder.isDirectory());
    }

    /** J27: the left half is cut off and the cut replaces the original. */
    @Test
    public void cropReplacesOriginal() throws Exception {
        // Left half red, right half blue.
        File original = image(200, 100);
        image(10, 10); // the viewer's folder keeps a picture when the original goes
        CropActivity activity = openFromViewer(original, R.id.crop, CropActivity.class);
        // Leaving the screen before its ad's delayed load drops that load.
        ActivityController<CropActivity> leftEarly = Robolectric.buildActivity(CropActivity.class, activity.getIntent()).setup();
        leftEarly.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, leftEarly.get().findViewById(R.id.ad_container).getVisibility());

        CropView cropView = (CropView) activity.findViewById(R.id.crop_view);
        // Assumes the image is fitted and centered: a 500 by 200 view gives scale min(2.5, 2) = 2,
        // a drawn width of 400 and a left offset of 50.
        float scale = Math.min(cropView.getWidth() / 200f, cropView.getHeight() / 100f);
        float left = (cropView.getWidth() - 200 * scale) / 2;
        float y = cropView.getHeight() / 2f;
        // Drags from the image's left edge to image x 100 at mid-height, which with the example
        // numbers is view x 50 to 250, cutting off the red half.
        swipe(cropView, left, y, left + 100 * scale, y);

        shadowOf(activity).clickMenuItem(R.id.replace_original);
        idle();

        String saved = savedDialogShown(activity);
        Bitmap cut = decode(saved);
        // 100 by 100 is the blue half alone; its centre pixel must be blue.
        assertEquals(100, cut.getWidth());
        assertEquals(100, cut.getHeight());
        assertEquals(Color.BLUE, cut.getPixel(50, 50));
        // Replacing deletes the original file.
        assertFalse(original.exists());

        Intent result = closeSavedDialog(activity, false);
        // The editor reports the new path as added and the original as deleted.
        assertEquals(saved, result.getStringExtra(AbstractBitmapSaverPresenter.EXTRA_IMAGES_ADDED));
        assertEquals(original.getPath(), result.getStringExtra(AbstractBitmapSaverPresenter.EXTRA_IMAGES_DELETED));
        assertEquals(new Image(saved), viewerShowsAfter(activity));
        // -1 means the viewer's adapter no longer holds the original.
        assertEquals(-1, sliderAdapter().getIndex(new Image(original.getPath())));
    }

    /** J28: text and brush settings, a stroke, undo, redo, then "save as new" with the stroke in the file. */
    @Test
    public void drawWithBrushUndoRedoAndSaveNew() throws Exception {
        File original = image(300, 300);
        EditingActivity activity = openFromViewer(original, R.id.draw, EditingActivity.class);
        CanvasView canvas = (CanvasView) activity.findViewById(R.id.view_canvas);

        shadowOf(activity).clickMenuItem(R.id.action_text_mode);
        idle();
        ((EditText) activity.findViewById(R.id.draw_text)).setText("Hi");
        assertEquals(CanvasView.Mode.TEXT, canvas.getMode());
        assertEquals(app.getString(R.string.text_mode_enabled), ShadowToast.getTextOfLatestToast());
        assertEquals("Hi", PreferenceManager.getDefaultSharedPreferences(app).getString("draw_text", null));
        // Back closes the text panel but keeps text mode.
        activity.onBackPressed();
        idle();

        shadowOf(activity).clickMenuItem(R.id.action_brush);
        idle();
        SeekBar size = (SeekBar) activity.findViewById(R.id.brush_size);
        // The listener is fired by hand as a user change to size 20.
        shadowOf(size).getOnSeekBarChangeListener().onProgressChanged(size, 20, true);
        LinearLayout colors = (LinearLayout) activity.findViewById(R.id.brush_colors);
        for (int i = 0; i < colors.getChildCount(); i++) {
            // Swatches are found by their tag, which holds the colour as an Integer.
            if (Integer.valueOf(Color.GREEN).equals(colors.getChildAt(i).getTag())) {
                colors.getChildAt(i).performClick();
            }
        }
        assertEquals(20, PreferenceManager.getDefaultSharedPreferences(app).getInt("brush_size", -1));
        assertEquals(CanvasView.Mode.DRAW, canvas.getMode());
        activity.onBackPressed();
        idle();
        // The brush panel is removed from the view tree, not just hidden.
        assertNull(activity.findViewById(R.id.brush_size));

        // The stroke runs along y = 60 from x 20 to 200, so pixel (100, 60) lies on it.
        swipe(canvas, 20, 60, 200, 60);
        assertEquals(Color.GREEN, canvas.getBitmap().getPixel(100, 60));
        // Undo and redo are checked on the canvas bitmap before anything is saved.
        shadowOf(activity).clickMenuItem(R.id.action_undo);
        assertNotEquals(Color.GREEN, canvas.getBitmap().getPixel(100, 60));
        shadowOf(activity).clickMenuItem(R.id.action_redo);
        assertEquals(Color.GREEN, canvas.getBitmap().getPixel(100, 60));

        shadowOf(activity).clickMenuItem(R.id.save_new);
        idle();
        String saved = savedDialogShown(activity);
        // The stroke is in the saved file, while the original is kept.
        assertEquals(Color.GREEN, decode(saved).getPixel(100, 60));
        assertTrue(original.exists());

        Intent result = closeSavedDialog(activity, false);
        assertEquals(saved, result.getStringExtra(AbstractBitmapSaverPresenter.EXTRA_IMAGES_ADDED));
        // Saving as new reports no deleted image.
        assertNull(result.getStringExtra(AbstractBitmapSaverPresenter.EXTRA_IMAGES_DELETED));
        assertEquals(new Image(saved), viewerShowsAfter(activity));
    }

    /** J29: add a filter, adjust it, then remove it again (the GPU render itself needs a device). */
    @Test
    public void filtersAddAdjustRemove() throws Exception {
        File original = image(300, 300);
        EditingActivity activity = openFromViewer(original, R.id.apply_filters, EditingActivity.class);
        assertEquals(app.getString(R.string.image_filters), activity.getTitle().toString());

        // Opens a dialog listing the filters by name.
        activity.findViewById(R.id.add).performClick();
        idle();
        ListView filters = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list);
        int contrast = -1;
        // Finds the contrast entry by its label, the last match winning.
        for (int i = 0; i < filters.getCount(); i++) {
            if (app.getString(R.string.filter_contrast).equals(filters.getItemAtPosition(i))) {
                contrast = i;
            }
        }
        shadowOf(filters).performItemClick(contrast);
        idle();
        SeekBar seekBar = (SeekBar) activity.findViewById(R.id.seekbar);
        TextView percentage = (TextView) activity.findViewById(R.id.percentage);
        TextView applied = (TextView) activity.findViewById(R.id.show_applied);
        assertEquals(View.VISIBLE, seekBar.getVisibility());
        // A new filter starts at 50 percent and the applied count reads 1.
        assertEquals("50%", percentage.getText().toString());
        assertEquals("1", applied.getText().toString());
        assertEquals(app.getString(R.string.filter_contrast), activity.getTitle().toString());

        seekBar.setProgress(80);
        // setProgress alone is not taken as a user change, so the listener is fired by hand with
        // true.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 80, true);
        assertEquals("80%", percentage.getText().toString());

        // Tapping the applied count opens a dialog of applied filters; the first is checked and
        // removed.
        applied.performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ListView) dialog.findViewById(R.id.list)).setItemChecked(0, true);
        dialog.findViewById(R.id.remove).performClick();
        idle();
        // With no filter left, the slider and the count are both hidden.
        assertEquals(View.GONE, seekBar.getVisibility());
        assertEquals(View.GONE, applied.getVisibility());
    }

    /** J30: share and open the new image from the dialog, then delete it; the editor reports nothing added. */
    @Test
    public void imageSavedDialogDeleteReachesTheEditor() throws Exception {
        File original = image(300, 300);
        EditingActivity editor = openFromViewer(original, R.id.draw, EditingActivity.class);
        shadowOf(editor).clickMenuItem(R.id.save_new);
        idle();
        String saved = savedDialogShown(editor);

        // Shares, opens and deletes the new image through the dialog.
        Intent result = closeSavedDialog(editor, true);
        assertFalse(new File(saved).exists());
        // After the delete the editor finishes without a result intent, so the viewer is told of
        // nothing added.
        assertNull(result);
        assertTrue(editor.isFinishing());
        assertTrue(original.exists());
    }

    /** From the app's start: Home, Screenshots, the newest image in the viewer, its editing item. */
    private <T extends Activity> T openFromViewer(File image, int menuItem, Class<T> editor) throws Exception {
        // Dated a minute ahead so it is the newest file and lands at list position 0.
        assertTrue(image.setLastModified(System.currentTimeMillis() + 60000));
        Activity home = StartApp.start();
        // Opens the Screenshots entry of the home drawer.
        row(home.getWindow().getDecorView(), home.getString(R.string.drawer_screenshots)).performClick();
        idle();
        RecyclerView list = (RecyclerView) home.findViewById(R.id.recycler_view);
        long deadline = System.currentTimeMillis() + 10000;
        // The list may load off the main thread, so the loop pumps the looper and sleeps until row
        // 0 exists, failing after 10 seconds.
        while (list.hasPendingAdapterUpdates() || list.findViewHolderForAdapterPosition(0) == null) {
            assertTrue("no screenshots listed", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping a row starts the viewer; its intent is taken from the home activity's queue.
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(ImageSliderActivity.class.getName(), open.getComponent().getClassName());
        viewer = Robolectric.buildActivity(ImageSliderActivity.class, open).setup().visible().get();
        idle();
        shadowOf(viewer).clickMenuItem(menuItem);
        // Consumes the editor start, so later peeks see only what the editor itself starts.
        editIntent = shadowOf(viewer).getNextStartedActivityForResult().intent;
        assertEquals(editor.getName(), editIntent.getComponent().getClassName());
        // Only created here, so the GL configuration can be set on this activity's manager before
        // the rest of the lifecycle runs.
        ActivityController<T> controller = Robolectric.buildActivity(editor, editIntent).create();
        // GPUImageView asks the activity manager for OpenGL ES 2, which this host does not report
        ConfigurationInfo gles2 = new ConfigurationInfo();
        gles2.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) controller.get().getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles2);
        // Finishes the lifecycle the remaining steps need.
        controller.start().postCreate(null).resume().visible();
        idle();
        return controller.get();
    }

    /** Hands the editor's result to the viewer; returns the image the viewer then shows. */
    private Image viewerShowsAfter(Activity editor) {
        // Uses editIntent so the result matches the request the viewer made.
        shadowOf(viewer).receiveResult(editIntent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        idle();
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.view_pager);
        // The page the viewer shows after it has processed the result.
        return sliderAdapter().getImage(pager.getCurrentItem());
    }

    private ImageSliderAdapter sliderAdapter() {
        return (ImageSliderAdapter) ((ViewPager) viewer.findViewById(R.id.view_pager)).getAdapter();
    }

    /** The image-saved dialog the editor started; returns the saved path. */
    private String savedDialogShown(Activity editor) {
        // Peeks rather than takes, so closeSavedDialog can still consume the same start.
        ShadowActivity.IntentForResult started = shadowOf(editor).peekNextStartedActivityForResult();
        assertEquals(ImageSavedDialogActivity.class.getName(), started.intent.getComponent().getClassName());
        String saved = started.intent.getStringExtra("imagePath");
        assertTrue(new File(saved).exists());
        // The saved file sits directly in the output folder.
        assertEquals(folder.getPath(), new File(saved).getParent());
        return saved;
    }

    /** Runs the started image-saved dialog (deleting or closing), hands its result back to the editor. */
    private Intent closeSavedDialog(Activity editor, boolean delete) {
        // Takes the dialog's start off the editor's queue.
        Intent started = shadowOf(editor).getNextStartedActivityForResult().intent;
        ImageSavedDialogActivity dialog = Robolectric.buildActivity(ImageSavedDialogActivity.class, started).setup().get();
        if (delete) {
            Uri saved = Uri.fromFile(new File(started.getStringExtra("imagePath")));
            // Registers receivers so the share and chooser intents resolve.
            allow(new Intent(Intent.ACTION_SEND).setType("image/*"));
            allow(new Intent(Intent.ACTION_CHOOSER));
            dialog.findViewById(R.id.share).performClick();
            // Sharing goes through a chooser; the SEND intent travels inside it as EXTRA_INTENT.
            Intent share = shadowOf(dialog).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertEquals(saved, share.getParcelableExtra(Intent.EXTRA_STREAM));
            allow(new Intent(Intent.ACTION_VIEW).setDataAndType(saved, "image/*"));
            dialog.findViewById(R.id.open).performClick();
            // Open starts a VIEW intent for the saved file's Uri.
            assertEquals(saved, shadowOf(dialog).getNextStartedActivity().getData());

            // Delete first asks for confirmation; the positive button confirms it.
            dialog.findViewById(R.id.delete).performClick();
            idle();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            dialog.findViewById(R.id.close).performClick();
        }
        idle();
        assertTrue(dialog.isFinishing());
        // The result code is OK whether the image was deleted or only the dialog closed;
        // getDeleted tells which.
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        assertEquals(delete, ImageSavedDialogActivity.getResult(shadowOf(dialog).getResultIntent()).getDeleted());

        // Hands the dialog's result to the editor with the intent that started it.
        shadowOf(editor).receiveResult(started, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        idle();
        assertTrue(editor.isFinishing());
        // The editor's own result, null when it set none.
        return shadowOf(editor).getResultIntent();
    }

    /** Another app takes the intent. */
    private void allow(Intent intent) {
        // Names an activity in another package as able to take the intent.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "other.app";
        info.activityInfo.name = "other.app.Receiver";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = "other.app";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    /** A picture whose right half is blue and left half red. */
    private File image(int width, int height) throws Exception {
        // Columns from width / 2 onward are blue, so an odd width leaves one more blue column than
        // red.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        for (int x = width / 2; x < width; x++) {
            for (int y = 0; y < height; y++) {
                bitmap.setPixel(x, y, Color.BLUE);
            }
        }
        // nanoTime in the name keeps several images in one test apart.
        File file = new File(folder, "original" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The drawer row showing the text. */
    private static View row(View view, String text) {
        // Searches depth first for a ViewGroup that is a direct child of a RecyclerView and holds
        // the text; null if none.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            if (view instanceof RecyclerView && child instanceof ViewGroup && texts(child).contains(text)) {
                return child;
            }
            View found = row(child, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String texts(View view) {
        // Joins every TextView's text in the subtree, each followed by a newline, so a match may
        // be part of a longer text.
        StringBuilder texts = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    private static Bitmap decode(String path) throws Exception {
        try (InputStream in = new BufferedInputStream(new FileInputStream(path))) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /**
     * Sends down, a move to the midpoint, a move to the end, then up, 10 ms apart, straight to the
     * view.
     */
    private static void swipe(View view, float fromX, float fromY, float toX, float toY) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 30, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    private static void idle() {
        // Runs only main-looper work that is already due; delayed posts still wait.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
