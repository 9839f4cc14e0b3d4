/*
 * Robolectric tests that start the app at Home, open the settings screen through the drawer, and
 * change settings by tapping rows and dialogs. Each test then checks the effect where the app
 * reads it: the theme colour and language of the relaunched Home, and the folder that
 * SettingsModule provides. openSettings clicks the drawer text, found by a depth-first search of
 * the view tree. clickRow finds a preference's row in the fragment's ListView, and choose and
 * newFolder drive the dialogs that row opens. Each step idles the main looper so queued work has
 * run before the next assertion.
 */
package com.tools.screenshot.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tools.screenshot.R;
import com.tools.screenshot.StartApp;
import com.tools.screenshot.home.ui.activities.HomeActivity;
import com.tools.screenshot.settings.ui.fragments.SettingsFragment;
import com.tools.screenshot.settings.ui.preferences.LanguageSetting;
import com.tools.screenshot.settings.ui.preferences.OutputDirectorySetting;
import com.tools.screenshot.settings.ui.preferences.ThemeSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import static com.tools.screenshot.StartApp.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J31: Home → Settings → change a setting → its effect where the app reads it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

    /**
     * The "fr" qualifier makes French the device language, which the language list is expected to
     * offer as its first entry.
     */
    @Test
    @Config(qualifiers = "fr")
    public void chosenThemeColourAndLanguageAreAppliedToRelaunchedHome() throws Exception {
        Activity home = StartApp.start();
        // "Red" is the second colour.
        choose(home, ThemeSetting.KEY, 1);
        // Choosing a theme finishes this Home and starts a new one, and relaunched builds that new
        // instance so its theme can be read.
        Activity newHome = relaunched(home);
        TypedValue primary = new TypedValue();
        // With resolveRefs set to true, data holds the final colour value rather than a reference,
        // so it can be compared with the red primary colour.
        newHome.getTheme().resolveAttribute(R.attr.colorPrimary, primary, true);
        assertEquals(newHome.getResources().getColor(R.color.theme_red_primary), primary.data);

        // Only the languages the app has texts in: the device's (French here) and English.
        assertEquals(2, shadowOf(choose(newHome, LanguageSetting.KEY, 1)).getItems().length);
        // Item 1 of the language list is English; choosing it relaunches Home again, this time
        // with an English configuration.
        Activity english = relaunched(newHome);
        assertEquals("en", english.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // English is the summary, and the device language can still be chosen as the first entry.
        ListPreference language = (ListPreference) openSettings(english).findPreference(LanguageSetting.KEY);
        // Entry 1 is English and entry 0 is the device language, so the summary must equal entry
        // 1.
        assertEquals(language.getEntries()[1], language.getSummary());
        assertTrue(language.getEntries()[0].toString().startsWith(english.getString(R.string.device_language)));
    }

    /** Taps an item of a setting's list dialog. */
    private static AlertDialog choose(Activity home, String key, int item) {
        // Each call opens the settings afresh from the drawer, so the given Activity must be one
        // still showing Home. The returned dialog lets the caller read the items it listed.
        clickRow(openSettings(home), key);
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        // The list dialog closes itself through its window, which the host does not attach, so
        // the test closes it as the tap would.
        shadowOf(chooser).clickOnItem(item);
        chooser.dismiss();
        // idleFor advances the looper clock by 500 ms, so work posted with a delay, such as the
        // relaunch, also runs, not only work that is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return chooser;
    }

    private static Activity relaunched(Activity home) {
        // The old Home must be finishing, and the next started intent must name HomeActivity.
        // Building with that intent lets the new instance see anything the intent carries.
        assertTrue(home.isFinishing());
        // getNextStartedActivity removes the intent from the application's queue, so each relaunch
        // is read only once.
        Intent relaunch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), relaunch.getComponent().getClassName());
        return Robolectric.buildActivity(HomeActivity.class, relaunch).setup().get();
    }

    @Test
    public void outputFolderRowStoresANewFolderAndRefusesOneThatCannotBeMade() throws Exception {
        Activity home = StartApp.start();
        PreferenceFragment settings = openSettings(home);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(home);
        // The folder stored before any change; the new folder is created inside it.
        File current = OutputDirectorySetting.getDirectory(prefs);

        newFolder(settings, "Mine");
        File mine = new File(current, "Mine");
        assertTrue(mine.isDirectory());
        // Both the SettingsModule provider and the row summary must now read the newly stored
        // folder.
        assertEquals(mine, new SettingsModule().provideOutputDirectory(prefs));
        assertEquals(mine.getAbsolutePath(),
                settings.findPreference(OutputDirectorySetting.KEY).getSummary());

        // A plain file named "plain" means that "plain/sub" cannot be made as a directory, because
        // its parent is not a directory.
        assertTrue(new File(mine, "plain").createNewFile());
        newFolder(settings, "plain/sub");
        assertFalse(new File(mine, "plain/sub").exists());
        // A refused folder leaves "Mine" stored, and a toast names the rejected path.
        assertEquals(mine, new SettingsModule().provideOutputDirectory(prefs));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("plain/sub"));
    }

    private static PreferenceFragment openSettings(Activity home) {
        // The settings entry is matched by its text anywhere in the window and clicked through its
        // nearest clickable ancestor.
        assertTrue(click(home.getWindow().getDecorView(), home.getString(R.string.drawer_settings)));
        idle();
        PreferenceFragment settings =
                (PreferenceFragment) home.getFragmentManager().findFragmentById(R.id.fragment);
        // The fragment in R.id.fragment must be a SettingsFragment; otherwise the drawer click
        // opened some other screen.
        assertTrue(settings instanceof SettingsFragment);
        return settings;
    }

    private static void newFolder(PreferenceFragment settings, String name) {
        // The output-folder row opens a support-library dialog. Its neutral button opens a second
        // dialog with a text field, and the positive button confirms the name. The button
        // constants are the DialogInterface values, which both dialog classes share.
        clickRow(settings, OutputDirectorySetting.KEY);
        android.support.v7.app.AlertDialog chooser =
                (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        chooser.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        android.support.v7.app.AlertDialog ask =
                (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        find(ask.getWindow().getDecorView(), EditText.class).setText(name);
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void clickRow(PreferenceFragment settings, String key) {
        // The adapter's items are the Preference objects themselves, so the row is found by
        // identity. If the key is not listed, nothing is clicked.
        ListView list = (ListView) settings.getView().findViewById(android.R.id.list);
        Preference row = settings.findPreference(key);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) == row) {
                // The position is also passed as the row id, and no view is given.
                list.performItemClick(null, i, i);
            }
        }
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean click(View view, String text) {
        // contentEquals compares any CharSequence, including styled text, with the plain string.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            View clickable = view;
            // The matching TextView is often not clickable itself, so the click climbs to the
            // nearest clickable ancestor. If no ancestor is clickable, it stops at the top View.
            while (!clickable.isClickable() && clickable.getParent() instanceof View) {
                clickable = (View) clickable.getParent();
            }
            return clickable.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        // Returns false when no TextView in the subtree shows the text, which makes openSettings
        // fail its assertion.
        return false;
    }
}
