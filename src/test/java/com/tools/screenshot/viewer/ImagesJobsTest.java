/*
 * End-to-end Robolectric tests that go from the app's start through Home to the screenshots list,
 * the image viewer and the browser. They work on three small bitmap files written into the
 * configured output folder with fixed modification times, plus one non-image file. Helpers find
 * drawer rows by their text, and wait for RecyclerView and ViewPager to settle by stepping the
 * main looper. They read the listed files from the adapter and reach the action mode through the
 * adapter's helper. Each intent an activity starts is taken from its shadow and used to build the
 * target activity, so every step runs the real screen.
 */
package com.tools.screenshot.viewer;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mikepenz.fastadapter_extensions.ActionModeHelper;
import com.tools.screenshot.R;
import com.tools.screenshot.StartApp;
import com.tools.screenshot.adapters.ImageItem;
import com.tools.screenshot.adapters.ImageSliderAdapter;
import com.tools.screenshot.adapters.ImagesAdapter;
import com.tools.screenshot.browser.BrowserActivity;
import com.tools.screenshot.helpers.ui.activities.PrintDialogActivity;
import com.tools.screenshot.settings.ui.preferences.OutputDirectorySetting;
import com.tools.screenshot.viewer.ui.activities.ImageSliderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import static com.tools.screenshot.StartApp.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J22-J26 from the app's start: Home, then Screenshots and the viewer, or the browser, on images
 * put in the output folder.
 */
@RunWith(RobolectricTestRunner.class)
public class ImagesJobsTest {

    /**
     * Set anew for each test by setUp.
     */
    private Application app;
    private File outputDir;
    /**
     * Their modification times are 1000, 2000 and 3000 s after the epoch, which fixes the
     * newest-first order as newest, middle, oldest.
     */
    private File oldest, middle, newest;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The folder stored in the default preferences; images and the browser capture are both
        // expected there.
        outputDir = OutputDirectorySetting.getDirectory(PreferenceManager.getDefaultSharedPreferences(app));
        oldest = image("oldest.png", 1000);
        middle = image("middle.png", 2000);
        newest = image("newest.jpg", 3000);
        // A non-image file, which the list of three must leave out.
        assertTrue(new File(outputDir, "notes.txt").createNewFile());
    }

    /** J22: newest first, refresh, the favorites view and its empty state. */
    @Test
    public void screenshotsListShowsTheOutputFolderNewestFirst() throws Exception {
        Activity home = StartApp.start();
        RecyclerView list = openScreenshots(home);
        assertEquals(Arrays.asList(newest, middle, oldest), images(list));

        // At 4000 s the added file is newer than all the others. Clicking the drawer entry again
        // reloads the list, which should show it first.
        File added = image("added.png", 4000);
        clickDrawerItem(home, R.string.drawer_screenshots);
        waitFor(() -> images(list).size() == 4);
        assertEquals(added, images(list).get(0));

        // No image has been marked as a favorite yet, so the favorites view is empty and shows the
        // no_images view.
        shadowOf(home).clickMenuItem(R.id.action_show_favorites);
        waitFor(() -> images(list).isEmpty());
        assertEquals(View.VISIBLE, home.findViewById(R.id.no_images).getVisibility());
    }

    /** J23: select, delete through the confirm submenu, favorite, select all, share. */
    @Test
    public void multiSelectDeletesMarksFavoritesAndShares() throws Exception {
        Activity home = StartApp.start();
        RecyclerView list = openScreenshots(home);

        // A long click on row 0 (newest) starts selection, and a plain click on row 2 (oldest)
        // adds to it, so the delete title counts 2.
        assertTrue(item(list, 0).performLongClick());
        item(list, 2).performClick();
        Menu menu = actionMode(list).getMenu();
        assertEquals("Delete (2)", menu.findItem(R.id.action_delete_confirm).getTitle().toString());
        // action_delete only opens the confirm submenu, so all three files are still listed.
        menu.performIdentifierAction(R.id.action_delete, 0);
        assertEquals(3, images(list).size());
        // Confirming deletes both files, leaves only middle, and ends the action mode.
        menu.performIdentifierAction(R.id.action_delete_confirm, 0);
        waitFor(() -> images(list).size() == 1);
        assertFalse(newest.exists());
        assertFalse(oldest.exists());
        assertNull(actionMode(list));

        // The list becomes added then middle. Select-all selects both rows, and a second
        // select-all clears the selection, which ends the action mode.
        image("added.png", 4000);
        clickDrawerItem(home, R.string.drawer_screenshots);
        waitFor(() -> images(list).size() == 2);
        item(list, 1).performLongClick();
        actionMode(list).getMenu().performIdentifierAction(R.id.action_all, 0);
        assertEquals("Delete (2)", actionMode(list).getMenu().findItem(R.id.action_delete_confirm).getTitle().toString());
        actionMode(list).getMenu().performIdentifierAction(R.id.action_all, 0);
        assertNull(actionMode(list));

        // Marks middle as a favorite; the favorites view then lists only middle.
        item(list, 1).performLongClick();
        actionMode(list).getMenu().performIdentifierAction(R.id.action_favorite, 0);
        shadowOf(home).clickMenuItem(R.id.action_show_favorites);
        waitFor(() -> images(list).size() == 1);
        assertEquals(middle, images(list).get(0));

        // Row 0 of the favorites view is middle. Sharing starts a chooser that wraps the
        // SEND_MULTIPLE intent, which carries middle's file URI.
        allow(new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/*"));
        item(list, 0).performLongClick();
        actionMode(list).getMenu().performIdentifierAction(R.id.action_share, 0);
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        assertEquals(Collections.singletonList(Uri.fromFile(middle)), share.getParcelableArrayListExtra(Intent.EXTRA_STREAM));

        // Favoriting the same selection again removes middle from favorites, so the favorites view
        // empties.
        actionMode(list).getMenu().performIdentifierAction(R.id.action_favorite, 0);
        assertTrue(images(list).isEmpty());
        assertEquals(View.VISIBLE, home.findViewById(R.id.no_images).getVisibility());
    }

    /** J24: a tap opens the viewer on that image; swipe and favorite; a VIEW image/* intent. */
    @Test
    public void viewerOpensFromTheListAndFromAViewIntent() throws Exception {
        Activity home = StartApp.start();
        RecyclerView list = openScreenshots(home);
        // Row 1 is middle, and the viewer opens at index 1 of the same newest-first order.
        item(list, 1).performClick();
        ImageSliderActivity viewer = startNext(home, ImageSliderActivity.class);
        ViewPager pager = pager(viewer);
        assertEquals(1, pager.getCurrentItem());

        // Page 2 is oldest. Favoriting it sets RESULT_OK for Home, and the favorites list then
        // holds only oldest.
        pager.setCurrentItem(2, false);
        idle();
        lastPage(pager).findViewById(R.id.favorite).performClick();
        waitFor(() -> shadowOf(viewer).getResultCode() == Activity.RESULT_OK);
        shadowOf(home).clickMenuItem(R.id.action_show_favorites);
        waitFor(() -> images(list).equals(Collections.singletonList(oldest)));

        // A VIEW intent for an image resolves to the viewer. The viewer opens on that file's place
        // in the folder, which for oldest is index 2.
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(oldest), "image/*");
        assertEquals(ImageSliderActivity.class.getName(),
                app.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        ViewPager viewed = pager(Robolectric.buildActivity(ImageSliderActivity.class, view).setup().get());
        assertEquals(2, viewed.getCurrentItem());
    }

    /** J25: the viewer's menu on the current image. */
    @Test
    public void viewerActionsWorkOnTheCurrentImage() throws Exception {
        Activity home = StartApp.start();
        // Row 0 is newest, so every action below applies to newest.jpg.
        item(openScreenshots(home), 0).performClick();
        ImageSliderActivity viewer = startNext(home, ImageSliderActivity.class);
        ViewPager pager = pager(viewer);
        Menu menu = ((Toolbar) viewer.findViewById(R.id.toolbar)).getMenu();

        // Print starts PrintDialogActivity with the file's URI and name. That activity is then
        // built, to check that it sets up from this intent.
        viewer.onOptionsItemSelected(menu.findItem(R.id.action_print));
        Intent print = shadowOf(viewer).getNextStartedActivity();
        assertEquals(PrintDialogActivity.class.getName(), print.getComponent().getClassName());
        assertEquals(Uri.fromFile(newest), print.getData());
        assertEquals("newest.jpg", print.getStringExtra("title"));
        Robolectric.buildActivity(PrintDialogActivity.class, print).setup();

        allow(new Intent(Intent.ACTION_SEND).setType("image/*"));
        viewer.onOptionsItemSelected(menu.findItem(R.id.action_share));
        Intent share = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(newest), share.getParcelableExtra(Intent.EXTRA_STREAM));
        // Set-as wraps an ATTACH_DATA intent in a chooser.
        viewer.onOptionsItemSelected(menu.findItem(R.id.action_set_as));
        assertEquals(Intent.ACTION_ATTACH_DATA, ((Intent) shadowOf(viewer).getNextStartedActivity()
                .getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // Open-with starts an intent that carries the file URI directly.
        viewer.onOptionsItemSelected(menu.findItem(R.id.open_with));
        assertEquals(Uri.fromFile(newest), shadowOf(viewer).getNextStartedActivity().getData());

        viewer.onOptionsItemSelected(menu.findItem(R.id.action_info));
        // File location copies the folder's path to the clipboard.
        viewer.onOptionsItemSelected(menu.findItem(R.id.file_location));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(outputDir.getAbsolutePath(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        viewer.onOptionsItemSelected(menu.findItem(R.id.action_rename));
        AlertDialog rename = (AlertDialog) ShadowDialog.getLatestDialog();
        // Only the base name is typed; the result shows the .jpg extension is kept and the pager's
        // first image now points to the renamed file.
        find(rename.getWindow().getDecorView(), EditText.class).setText("renamed");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        File renamed = new File(outputDir, "renamed.jpg");
        assertTrue(renamed.exists());
        assertEquals(renamed, ((ImageSliderAdapter) pager.getAdapter()).getImage(0));
        assertEquals(Activity.RESULT_OK, shadowOf(viewer).getResultCode());

        viewer.onOptionsItemSelected(menu.findItem(R.id.action_delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> pager.getAdapter().getCount() == 2);
        assertFalse(renamed.exists());
        assertEquals(Activity.RESULT_OK, shadowOf(viewer).getResultCode());
    }

    /** J26: the browser from Home: typed, saved and sent URLs, progress, copy, capture. */
    @Test
    public void browserLoadsUrlsAndCapturesThePage() throws Exception {
        Activity home = StartApp.start();
        clickDrawerItem(home, R.string.drawer_browser);
        BrowserActivity browser = startNext(home, BrowserActivity.class);
        WebView webView = browser.findViewById(R.id.web_view);
        EditText url = browser.findViewById(R.id.url);

        url.setText("https://example.com/typed");
        // The Done action loads the typed address.
        url.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("https://example.com/typed", shadowOf(webView).getLastLoadedUrl());
        // The host's WebView keeps no history: each loaded page is entered as the engine would.
        shadowOf(webView).pushEntryToHistory("https://example.com/typed");
        // Progress reported by the chrome client is shown directly on the progress bar.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 40);
        assertEquals(40, ((ProgressBar) browser.findViewById(R.id.progress_bar)).getProgress());

        // A fresh browser with no intent loads the last typed address, so that address is kept
        // beyond the first instance.
        BrowserActivity again = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        assertEquals("https://example.com/typed", shadowOf((WebView) again.findViewById(R.id.web_view)).getLastLoadedUrl());
        // A shared plain-text intent loads the address it carries.
        Intent sent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "https://example.com/sent");
        BrowserActivity shared = Robolectric.buildActivity(BrowserActivity.class, sent).setup().get();
        assertEquals("https://example.com/sent", shadowOf((WebView) shared.findViewById(R.id.web_view)).getLastLoadedUrl());

        // Copy follows the page shown: a second page, then Back to the first.
        url.setText("https://example.com/second");
        url.onEditorAction(EditorInfo.IME_ACTION_DONE);
        shadowOf(webView).pushEntryToHistory("https://example.com/second");
        // Back returns to the first page, so copying the address must give the typed address, not
        // the second one.
        browser.onBackPressed();
        browser.onOptionsItemSelected(((Toolbar) browser.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_copy_url));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://example.com/typed", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Robolectric's WebView has no engine to size it: give it the size a device's layout would.
        ReflectionHelpers.setField(webView, "mRight", 320);
        // These fields give the view a 320 × 240 size, so the capture has pixels to draw.
        ReflectionHelpers.setField(webView, "mBottom", 240);
        // Capturing saves the page as an image in the output folder and starts an activity with
        // that image's path in the "imagePath" extra.
        browser.onOptionsItemSelected(((Toolbar) browser.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_capture));
        waitFor(() -> shadowOf(browser).peekNextStartedActivity() != null);
        File saved = new File(shadowOf(browser).getNextStartedActivity().getStringExtra("imagePath"));
        assertEquals(outputDir, saved.getParentFile());
        assertTrue(saved.length() > 0);
    }

    private RecyclerView openScreenshots(Activity home) throws Exception {
        clickDrawerItem(home, R.string.drawer_screenshots);
        RecyclerView list = home.findViewById(R.id.recycler_view);
        // Three rows stand for the three images from setUp, since the text file is not listed.
        waitFor(() -> list.getChildCount() == 3);
        return list;
    }

    /** The row at the position, once the list has laid out and animated its changes. */
    private static View item(RecyclerView list, int position) throws Exception {
        // Waits until no adapter update or animation is pending and the row is bound, so the
        // returned view belongs to that position.
        waitFor(() -> !list.hasPendingAdapterUpdates() && !list.getItemAnimator().isRunning()
                && list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<File> images(RecyclerView list) {
        List<File> files = new ArrayList<>();
        // Files are returned in adapter order, which is the order the list shows.
        for (ImageItem item : ((ImagesAdapter) list.getAdapter()).getAdapterItems()) {
            files.add(item.image);
        }
        return files;
    }

    /** Another app takes the intent, and the chooser opens. */
    private void allow(Intent intent) {
        // A receiver from another package resolves both the intent and ACTION_CHOOSER, so the app
        // finds a taker and starts its chooser.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, resolver());
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_CHOOSER), resolver());
    }

    private static ResolveInfo resolver() {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "other.app";
        info.activityInfo.name = "other.app.Receiver";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = "other.app";
        return info;
    }

    private static ActionMode actionMode(RecyclerView list) {
        // The adapter keeps its helper in the "actionModeHelper" field; the result is null when no
        // action mode is active.
        ActionModeHelper helper = ReflectionHelpers.getField(list.getAdapter(), "actionModeHelper");
        return helper.getActionMode();
    }

    private static ViewPager pager(ImageSliderActivity viewer) throws Exception {
        ViewPager pager = viewer.findViewById(R.id.view_pager);
        // The pager is ready once its adapter holds all three images from the folder.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        return pager;
    }

    /** The page of the last image: the pager lays its pages out side by side. */
    private static View lastPage(ViewPager pager) {
        // Children are not kept in page order, so the child with the greatest left edge is taken
        // as the rightmost page.
        View last = pager.getChildAt(0);
        for (int i = 1; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() > last.getLeft()) {
                last = pager.getChildAt(i);
            }
        }
        return last;
    }

    /** Clicks the drawer row (a RecyclerView child) that shows the text. */
    private static void clickDrawerItem(Activity activity, int name) {
        // Searches the whole window, so a drawer row matches wherever the drawer sits in it.
        View row = row(activity.getWindow().getDecorView(), activity.getString(name));
        assertNotNull(row);
        row.performClick();
        idle();
    }

    private static View row(View view, String text) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                TextView textView = find(child, TextView.class);
                // Only a direct child of a RecyclerView can match: the first such row whose
                // TextView shows the text is returned, and other views are searched further down.
                if (view instanceof RecyclerView && textView != null && text.contentEquals(textView.getText())) {
                    return child;
                }
                View found = row(child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static <T extends Activity> T startNext(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The next started intent must name the expected class. It is consumed here and then used
        // to build that activity.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private File image(String name, long seconds) throws Exception {
        File file = new File(outputDir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 4 × 4 bitmap compressed as PNG, so the file is not empty.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The time is given in seconds and stored in milliseconds; for example, 2000 becomes
        // 2,000,000. setLastModified returns false if the change fails.
        assertTrue(file.setLastModified(seconds * 1000));
        return file;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // The condition is checked before any waiting, so one that already holds returns at once.
        // Each pass advances the main looper by 50 ms and sleeps 20 ms of real time so background
        // work can move on, and the test fails after 10 s.
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }
}
