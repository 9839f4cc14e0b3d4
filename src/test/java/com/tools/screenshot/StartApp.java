/*
 * Runs the app from its launcher intent under Robolectric and follows each explicit activity start
 * until one activity stays open and quiet. start() first registers a permission-request screen so
 * strict activity checks let the request through, then builds each activity, grants whatever it
 * asked for, and pumps the main looper waiting for the next start. The last activity is drawn to a
 * PNG and its visible texts are printed. Other tests call start() and find() to reach the home
 * screen.
 */
package com.tools.screenshot;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;

import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way a user does: the manifest's launcher activity, then every activity the
 * app itself starts. The host's part only: a new user taps Allow on the storage request. The last
 * screen is drawn into target/start.png and its texts are printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Asserts the chain ends on the home screen with its toolbar and a drawer somewhere in its
     * view tree.
     */
    @Test
    public void startsOnHome() throws Exception {
        Activity activity = start();
        assertEquals("com.tools.screenshot.home.ui.activities.HomeActivity", activity.getClass().getName());
        assertNotNull(activity.findViewById(R.id.toolbar));
        assertNotNull(find(activity.getWindow().getDecorView(), DrawerLayout.class));
    }

    /** Launches the LAUNCHER activity and follows the app's own starts; returns the last one. */
    public static Activity start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication shadowApp = shadowOf(app);
        // With this set, starting an intent no registered activity resolves fails, so every target
        // has to be known to the package manager.
        shadowApp.checkActivities(true);
        // Registers an activity under the permission controller package so the app's
        // REQUEST_PERMISSIONS intent resolves instead of failing.
        android.content.ComponentName perms = new android.content.ComponentName(app.getPackageManager().getPermissionControllerPackageName(), "GrantPermissionsActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(perms);
        android.content.IntentFilter f = new android.content.IntentFilter("android.content.pm.action.REQUEST_PERMISSIONS");
        f.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(perms, f);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        // A single 20 second budget for the whole chain, not for each activity.
        long deadline = System.currentTimeMillis() + 20000;
        while (intent != null) {
            Class<?> cls = Class.forName(intent.getComponent().getClassName());
            // setup() runs the activity through create, start, resume and visible before its
            // starts are checked.
            activity = Robolectric.buildActivity(cls.asSubclass(Activity.class), intent).setup().get();
            System.out.println("started " + cls.getName());
            allowPermissions(app, activity);
            intent = null;
            // An activity that stays open and starts nothing within five seconds is where the start ends.
            long quiet = System.currentTimeMillis() + 5000;
            // A finishing activity is waited on until the deadline, since it is expected to hand
            // over to another; a live one only until its quiet window ends.
            while (intent == null && System.currentTimeMillis() < deadline
                    && (activity.isFinishing() || System.currentTimeMillis() < quiet)) {
                // Runs posted main-thread work, which is where started intents get queued.
                shadowOf(Looper.getMainLooper()).idle();
                intent = shadowApp.getNextStartedActivity();
                // Implicit intents name no component and cannot be built here, so only explicit
                // starts are followed.
                if (intent != null && intent.getComponent() == null) {
                    System.out.println("skipped " + intent);
                    intent = null;
                }
                if (intent == null) {
                    // Gives background threads time to post results to the main looper.
                    Thread.sleep(20);
                }
            }
        }
        // The activity that ended the chain, or the last one built when the deadline cut the wait.
        draw(activity);
        return activity;
    }

    private static void allowPermissions(Application app, Activity activity) {
        // Only the most recent request is answered; a null request means the activity asked for
        // nothing.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) {
            return;
        }
        shadowOf(app).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        // Every requested permission is reported granted, in request order.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
    }

    private static void draw(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Flushes pending layout and posts before measuring the decor view.
        shadowOf(Looper.getMainLooper()).idle();
        // createBitmap rejects a zero size, so an unlaid view still yields a 1 by 1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A path relative to the working directory; the target folder must already exist.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        printTexts(root);
    }

    private static void printTexts(View view) {
        // isShown requires every ancestor to be visible, so texts in hidden panels are left out.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** The first view of the given type in a depth-first walk from view, or null. */
    public static <T> T find(View view, Class<T> type) {
        // The starting view is tested first, so it can be returned itself.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
