/*
 * Checks two editor rules against real presenters running on Robolectric activities. A
 * replace-save goes through CanvasFragmentPresenter, and Saver counts the view callbacks it makes.
 * The main looper is then drained so that posted results land before the assertions run. A filter
 * removal goes through the applied-filters dialog of ApplyFiltersFragmentPresenter, after which
 * Filters holds the group and title the presenter last pushed, so the test can compare the
 * presenter's count with the GPU group's contents. setUp makes AsyncTask work run inline and makes
 * sure the folder the save test writes to exists.
 */
package com.tools.screenshot.editing.ui.fragments;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.tools.screenshot.R;
import com.tools.screenshot.ads.AdsModule;
import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.editing.DaggerEditingComponent;
import com.tools.screenshot.gpuimage.FilterType;
import com.tools.screenshot.views.ApplyFiltersFragmentView;
import com.tools.screenshot.views.CanvasFragmentView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileWriter;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules the editors rest on: the original goes only after its replacement was saved, and the
 * filter list and the GPU filter group stay in step when filters are removed.
 */
@RunWith(RobolectricTestRunner.class)
public class EditingRulesTest {

    private Application app;
    private File folder;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // AsyncTask bodies then run on the calling thread instead of on a pool, so draining the
        // main looper in idle() is enough to finish a save.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        folder = new File(app.getExternalFilesDir(null), "Screenshots");
        // mkdirs returns false when the folder already exists, so isDirectory accepts that case;
        // either way the test needs an existing directory.
        assertTrue(folder.mkdirs() || folder.isDirectory());
    }

    @Test
    public void replaceDeletesTheOriginalOnlyAfterASuccessfulSave() throws Exception {
        // A plain file used as the target folder makes the save fail, because nothing can be
        // written beneath a path that is not a directory.
        File notAFolder = new File(folder, "note.txt");
        try (FileWriter writer = new FileWriter(notAFolder)) {
            writer.write("x");
        }
        Saver failed = new Saver();
        failed.presenter.saveBitmapAndReplace(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888), notAFolder.getPath());
        // Results posted back to the main thread only run here; without this the counters would
        // read zero whether or not the save worked.
        idle();
        // When the save fails, the original is not deleted and no saved image is shown, so a
        // failed edit loses nothing.
        assertEquals(0, failed.deleteOriginalCalls);
        assertEquals(null, failed.shownPath);

        Saver succeeded = new Saver();
        succeeded.presenter.saveBitmapAndReplace(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888), folder.getPath());
        idle();
        // The same flow into a real directory deletes the original exactly once.
        assertEquals(1, succeeded.deleteOriginalCalls);
    }

    @Test
    public void removedFiltersLeaveListAndGroupInStep() {
        Filters view = new Filters();
        ApplyFiltersFragmentPresenter presenter = new ApplyFiltersFragmentPresenter(view);
        presenter.applyFilter(FilterType.BRIGHTNESS);
        presenter.applyFilter(FilterType.CONTRAST);
        // Three filters give list positions 0, 1 and 2, so checking position 2 below picks sepia,
        // the last one added.
        presenter.applyFilter(FilterType.SEPIA);

        presenter.showAppliedFilters();
        ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list);
        list.setItemChecked(2, true);
        // Removing the last filter makes contrast the last one, and the title pushed through
        // updateTitle must now name it.
        ShadowDialog.getLatestDialog().findViewById(R.id.remove).performClick();
        assertEquals(app.getString(R.string.filter_contrast), view.title);

        // Adjusting after the removal works on the shortened list, so it must reach contrast,
        // which is now last.
        presenter.adjustLastFilter(80);
        List<GPUImageFilter> filters = view.group.getFilters();
        assertEquals(2, presenter.getAppliedFilterCount());
        assertEquals(2, filters.size());
        assertTrue(filters.get(0) instanceof GPUImageBrightnessFilter);
        assertTrue(filters.get(1) instanceof GPUImageContrastFilter);
        // The merged list is the flattened list GPUImageFilterGroup builds from its filters;
        // contrast must be part of it as well as of the plain list.
        assertTrue(view.group.getMergedFilters().contains(filters.get(1)));
    }

    /** A drawing screen stand-in around a real presenter on a real activity. */
    private static class Saver implements CanvasFragmentView {
        /**
         * Field initializers run in order before the constructor body, so the activity exists both
         * when the presenter is built and when init receives the component.
         */
        final Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        final CanvasFragmentPresenter presenter = new CanvasFragmentPresenter(this);
        int deleteOriginalCalls;
        String shownPath;

        Saver() {
            // The component is built from the activity's application context and the activity
            // itself, and init runs in the constructor so each Saver is ready before a save
            // starts.
            presenter.init(DaggerEditingComponent.builder()
                    .applicationModule(new ApplicationModule(activity.getApplicationContext()))
                    .adsModule(new AdsModule(activity))
                    .build());
        }

        @Nullable @Override public Activity activity() { return activity; }
        /**
         * Counts calls so a test can tell no call apart from exactly one.
         */
        @Override public void deleteOriginal() { deleteOriginalCalls++; }
        @Override public void showSavedImage(@NonNull String path) { shownPath = path; }
        @Override public void share(@NonNull String path) { }
        @Override public void onBrushSettingsChanged() { }
        @Override public void onTextSettingsChanged() { }
    }

    /**
     * Records what ApplyFiltersFragmentPresenter pushes: the filter group from setGroup and the
     * latest title from updateTitle.
     */
    private static class Filters implements ApplyFiltersFragmentView {
        final Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        GPUImageFilterGroup group;
        String title;

        /**
         * Returns a live, set-up activity so that views and dialogs the presenter builds from this
         * context can be shown.
         */
        @Nullable @Override public Context getContext() { return activity; }
        @Override public void invalidateMenu() { }
        @Override public void setGroup(GPUImageFilterGroup group) { this.group = group; }
        @Override public void setAdjustable(boolean adjustable, int percentage) { }
        @Override public void updateTitle(@NonNull String title) { this.title = title; }
        @Nullable @Override public Activity activity() { return activity; }
        @Override public void deleteOriginal() { }
        @Override public void showSavedImage(@NonNull String path) { }
        @Override public void share(@NonNull String path) { }
    }

    private static void idle() {
        // Runs the tasks queued on the main looper, so callbacks posted back after a save finish
        // before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
