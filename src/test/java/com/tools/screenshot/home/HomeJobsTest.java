/*
 * Drives HomeActivity the way a user would, mostly through its navigation drawer, and checks which
 * fragment, activity, intent, dialog or setting each action produces. Each test starts home either
 * with StartApp.start or with home(), then uses openDrawer, row and clickRow, which find drawer
 * rows by their visible label. settle advances the main looper in small steps while drawing the
 * window, and it follows actions so that animations and posted work finish before the assertions.
 * Started intents are read from Robolectric's started-activity queue, which nextStarted takes from
 * one at a time. handleOutsideIntents runs first in the tests whose intents need another app to
 * resolve them.
 */
package com.tools.screenshot.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anjlab.android.iab.v3.PremiumPurchase;
import com.tools.screenshot.R;
import com.tools.screenshot.StartApp;
import com.tools.screenshot.billing.BillingModule;
import com.tools.screenshot.billing.ui.activities.PremiumIntroActivity;
import com.tools.screenshot.browser.BrowserActivity;
import com.tools.screenshot.home.ui.activities.HomeActivity;
import com.tools.screenshot.settings.ui.fragments.SettingsFragment;
import com.tools.screenshot.settings.ui.preferences.LanguageSetting;
import com.tools.screenshot.settings.ui.preferences.ThemeSetting;
import com.tools.screenshot.triggers.ui.fragments.TriggersFragment;
import com.tools.screenshot.viewer.ui.fragments.ImagesFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import static com.tools.screenshot.StartApp.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen's jobs as a user reaches them: from the app's start, or from home opened again.
 * A tall screen keeps every drawer row laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class HomeJobsTest {

    @Test
    public void drawerShowsEachScreenAndKeepsTheSelectionOnRecreation() throws Exception {
        Activity home = StartApp.start();
        // Triggers is the screen shown first.
        assertTrue(fragment(home) instanceof TriggersFragment);

        clickRow(home, "Screenshots");
        assertTrue(fragment(home) instanceof ImagesFragment);
        // Browser opens its own activity instead of swapping the fragment.
        clickRow(home, "Browser");
        assertEquals(BrowserActivity.class.getName(), nextStarted(home).getComponent().getClassName());

        // Built through a controller so it can be recreated; Settings must still be shown
        // afterwards, so the drawer choice survives recreation.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        clickRow(controller.get(), "Settings");
        assertTrue(fragment(controller.get()) instanceof SettingsFragment);
        controller.recreate();
        settle(controller.get());
        assertTrue(fragment(controller.get()) instanceof SettingsFragment);
    }

    @Test
    public void backOpensTheDrawerFirstThenExits() throws Exception {
        Activity home = StartApp.start();
        DrawerLayout drawerLayout = find(home.getWindow().getDecorView(), DrawerLayout.class);

        // With the drawer closed, the first back press opens it, and a toast asks for a second
        // press instead of leaving.
        home.onBackPressed();
        settle(home);
        assertTrue(drawerLayout.isDrawerOpen(drawerLayout.getChildAt(1)));
        assertFalse(home.isFinishing());
        assertEquals(home.getString(R.string.press_back_again_to_exit), ShadowToast.getTextOfLatestToast());

        // No settle is needed here, because the second press finishes the activity at once.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void nightModeSwitchStoresAppliesAndRelaunches() {
        Activity home = home();
        openDrawer(home);
        // The click goes to the switch inside the Night mode row, not to the row.
        find(row(home, "Night mode"), SwitchCompat.class).performClick();
        settle(home);

        // The choice is stored in default preferences and applied app-wide through
        // AppCompatDelegate, and home is finished and started again.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(home).getBoolean("app_night_mode", false));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertTrue(home.isFinishing());
        assertEquals(HomeActivity.class.getName(), nextStarted(home).getComponent().getClassName());

        // The drawer stays light, and its ad row keeps text that reads on it.
        Activity night = home();
        openDrawer(night);
        TextView title = findText(row(night, "Sample ad"), "Sample ad");
        View behind = title;
        // Climbs from the title to the nearest ancestor painted with a plain colour, which is the
        // surface the text is read against.
        while (!(behind.getBackground() instanceof ColorDrawable)) {
            behind = (View) behind.getParent();
        }
        // Brightness runs from 0 to 255, so a gap over 128 needs light text on a dark surface or
        // dark text on a light one; white against black scores 255.
        assertTrue(Math.abs(brightness(title.getCurrentTextColor()) - brightness(((ColorDrawable) behind.getBackground()).getColor())) > 128);
        // The default night mode is static and shared by every test in the process, so it is set
        // back to off here.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    /**
     * Weighs green most, then red, then blue; the weights sum to 1000, so the result stays within
     * 0 to 255. Pure red gives 255 times 299 divided by 1000, which is 76 after integer division.
     */
    private static int brightness(int color) {
        return (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000;
    }

    @Test
    public void goPremiumBuysThroughBillingAndRestartsHomeOnSuccess() {
        Activity home = home();
        clickRow(home, "Go premium");
        // Premium is asked for with a result, under request code 1.
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(PremiumIntroActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(1, request.requestCode);

        // Unpaid here: no billing service answers, so nothing is bought.
        Activity intro = Robolectric.buildActivity(PremiumIntroActivity.class, request.intent).setup().get();
        intro.findViewById(R.id.buy_premium).performClick();
        settle(intro);
        // No purchase completes, so the intro stays open and its result stays cancelled.
        assertFalse(intro.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(intro).getResultCode());

        // An OK answer to that request finishes home at once, and after settling, home is started
        // again.
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertTrue(home.isFinishing());
        settle(home);
        assertEquals(HomeActivity.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void premiumUsersGetNoAdsAndNoPremiumItem() {
        // The purchase is recorded before home is built, so the drawer is created for a premium
        // user from the start.
        PremiumPurchase.markPurchased(RuntimeEnvironment.getApplication(), BillingModule.PREMIUM_SKU);
        Activity premium = home();
        openDrawer(premium);
        // Settings being present shows that the drawer loaded, so the null rows below mean those
        // rows are absent from a filled list.
        assertNotNull(row(premium, "Settings"));
        assertNull(row(premium, "Go premium"));
        assertNull(row(premium, "Sample ad"));
    }

    @Test
    public void drawerAdIsAddedOnOpenAndRemovedAfterAClick() {
        Activity home = home();
        // Triggers, shown first, renders its own native ad, and reports a click on it.
        View triggersAd = home.findViewById(R.id.ad_container);
        assertNotNull(findText(triggersAd, "Learn more"));
        findText(triggersAd, "Sample ad").performClick();
        // The click is reported through a log line under the Fabric tag that names
        // native_triggers.
        assertTrue(ShadowLog.getLogsForTag("Fabric").toString().contains("native_triggers"));

        openDrawer(home);
        assertNotNull(row(home, "Go premium"));
        // Opening the drawer adds the ad row next to Go premium.
        View ad = row(home, "Sample ad");
        assertNotNull(ad);
        ad.performClick();
        settle(home);
        // Once clicked, the ad row is gone, and it stays gone after the drawer is closed and
        // opened again.
        assertNull(row(home, "Sample ad"));

        DrawerLayout drawerLayout = find(home.getWindow().getDecorView(), DrawerLayout.class);
        drawerLayout.closeDrawers();
        settle(home);
        openDrawer(home);
        assertNull(row(home, "Sample ad"));
    }

    @Test
    public void rateDialogOpensThePlayStoreAndFeedbackMail() {
        Activity home = home();
        // Registers an outside app that answers the intents this test fires, so starting them
        // resolves.
        handleOutsideIntents(home);
        clickRow(home, "Rate the app");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The five-star button's text is the rate_stars format filled with 5, and the dialog shows
        // version 1.0.
        assertEquals(String.format(home.getString(R.string.rate_stars), 5),
                ((TextView) dialog.findViewById(R.id.rate_5_stars)).getText().toString());
        assertEquals("1.0", ((TextView) dialog.findViewById(R.id.version)).getText().toString());

        dialog.findViewById(R.id.rate_5_stars).performClick();
        settle(home);
        // Five stars open the app's store page; feedback then opens a send intent whose subject is
        // the send_feedback string.
        assertEquals("market://details?id=com.tools.screenshot", nextStarted(home).getDataString());
        dialog.findViewById(R.id.send_feedback).performClick();
        settle(home);
        Intent mail = nextStarted(home);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals(home.getString(R.string.send_feedback), mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void translateDialogOpensTranslateAndReportMails() {
        Activity home = home();
        handleOutsideIntents(home);
        clickRow(home, "Translate");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("1.0", ((TextView) dialog.findViewById(R.id.version)).getText().toString());

        dialog.findViewById(R.id.translate).performClick();
        settle(home);
        // Each button fires a mail intent, and the subject tells the two requests apart.
        assertEquals(home.getString(R.string.i_want_to_translate), nextStarted(home).getStringExtra(Intent.EXTRA_SUBJECT));
        dialog.findViewById(R.id.report_issues).performClick();
        settle(home);
        assertEquals(home.getString(R.string.report_translation_issues), nextStarted(home).getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void drawerPromotionsOpenTheirPages() {
        Activity home = home();
        handleOutsideIntents(home);

        clickRow(home, "Share the app");
        Intent share = nextStarted(home);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Share sends text that begins with the you_have_to_try string.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(home.getString(R.string.you_have_to_try)));

        clickRow(home, "Invite friends");
        // Invite is started for a result under request code 2 and resolves through the INVITE
        // filter that handleOutsideIntents registers.
        assertEquals(2, shadowOf(home).getNextStartedActivityForResult().requestCode);

        clickRow(home, "Screen recorder");
        assertEquals("market://details?id=ab.screenrecorder", nextStarted(home).getDataString());
        // Each social page is opened with a VIEW intent.
        for (String page : new String[]{"Twitter", "Google+", "Facebook"}) {
            clickRow(home, page);
            assertEquals(Intent.ACTION_VIEW, nextStarted(home).getAction());
        }
    }

    @Test
    public void plusOneButtonSitsInTheOptionsMenu() {
        Activity home = home();
        handleOutsideIntents(home);
        // The plus-one item carries its own action view, and clicking that view, not the item,
        // starts an activity for a result.
        MenuItem plusOne = shadowOf(home).getOptionsMenu().findItem(R.id.plus_one);
        assertNotNull(plusOne.getActionView());
        plusOne.getActionView().performClick();
        settle(home);
        assertNotNull(shadowOf(home).getNextStartedActivityForResult());
    }

    @Test
    @Config(qualifiers = "fr-w360dp-h1400dp")
    public void themeColourAndLanguageReachEveryActivity() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // commit writes at once, so the activities built next read the red theme and the stored
        // language.
        preferences.edit().putString(ThemeSetting.KEY, "red").putString(LanguageSetting.KEY, "1").commit();

        // Home and the premium intro must both follow the settings, so each is checked the same
        // way.
        for (Activity activity : new Activity[]{home(), Robolectric.buildActivity(PremiumIntroActivity.class).setup().get()}) {
            // The qualifiers make the device locale French, so English here shows that the stored
            // language setting took over.
            assertEquals("en", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
            TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.support.v7.appcompat.R.attr.colorPrimary});
            // The primary colour in each activity's theme must equal the one ThemeSetting derives
            // from the stored preferences.
            assertEquals(ThemeSetting.getPrimaryColor(activity, preferences), a.getColor(0, 0));
            // TypedArray objects are pooled, so each one is recycled after use.
            a.recycle();
        }
    }

    // --- helpers: home opened again, the drawer as a user touches it, and apps that answer intents ---

    private static Activity home() {
        // Builds home directly, as when it is opened again instead of from the app's start, and
        // lets it settle.
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle(home);
        return home;
    }

    private static void handleOutsideIntents(Context context) {
        // One activity in another package is enough to answer every filter below.
        ComponentName other = new ComponentName("other.app", "other.app.Handler");
        ShadowPackageManager pm = shadowOf(context.getPackageManager());
        pm.addActivityIfNotPresent(other);
        try {
            IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
            // Both schemes are accepted, so store pages and web pages resolve alike.
            view.addDataScheme("market");
            view.addDataScheme("https");
            IntentFilter send = new IntentFilter(Intent.ACTION_SEND, "*/*");
            IntentFilter invite = new IntentFilter("com.google.android.gms.appinvite.INVITE");
            for (IntentFilter filter : new IntentFilter[]{view, send, invite}) {
                // Implicit intents sent with startActivity only match filters that carry the
                // default category.
                filter.addCategory(Intent.CATEGORY_DEFAULT);
                pm.addIntentFilterForActivity(other, filter);
            }
        } catch (Exception e) {
            // Checked exceptions from the package manager shadow become a test failure.
            throw new AssertionError(e);
        }
    }

    private static void clickRow(Activity activity, String label) {
        openDrawer(activity);
        View row = row(activity, label);
        // The label is the failure message, so an assertion failure names the missing row.
        assertNotNull(label, row);
        row.performClick();
        settle(activity);
    }

    private static void openDrawer(Activity activity) {
        DrawerLayout drawerLayout = find(activity.getWindow().getDecorView(), DrawerLayout.class);
        // The drawer is taken to be the layout's second child.
        drawerLayout.openDrawer(drawerLayout.getChildAt(1));
        settle(activity);
    }

    /** The drawer row showing the label, or null. */
    private static View row(Activity activity, String label) {
        // Searches only inside the drawer, then climbs from the matching text to the ancestor
        // whose parent is the RecyclerView, which is the whole row.
        View view = findText(find(activity.getWindow().getDecorView(), DrawerLayout.class).getChildAt(1), label);
        while (view != null && !(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static TextView findText(View view, String text) {
        // contentEquals compares against any CharSequence, spans included, and isShown skips views
        // hidden themselves or through an ancestor, so rows taken out of view do not match.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            // Searches depth-first and returns the first match in child order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static android.app.Fragment fragment(Activity activity) {
        // Reads the framework fragment manager, not the support one, at the fragment container.
        return activity.getFragmentManager().findFragmentById(R.id.fragment);
    }

    private static Intent nextStarted(Activity activity) {
        // Each call takes the next started intent off the queue, so calls in a row read launches
        // in a row.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    /** Lets a second pass frame by frame; drawing the window drives the drawer's slide. */
    private static void settle(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Bitmap.createBitmap rejects a zero size, so a window not yet laid out still gets a
        // one-pixel canvas.
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888));
        // Fifty steps of 20 ms move the looper clock forward by one second.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            root.draw(canvas);
        }
    }
}
