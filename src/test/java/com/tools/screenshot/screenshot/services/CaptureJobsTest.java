/*
 * Robolectric tests drive the screenshot trigger service, the home screen, the widget and the boot
 * receiver. They check each way a capture can be asked for and what happens after one is saved.
 * Each test first stores the capture-ability flag through canCapture. It then starts the app, an
 * activity, or the service through startService, which records the controller so destroyServices
 * can tear the service down afterwards. Tests that watch capture requests replace the service's
 * screenshoter field with a Fake-backed proxy and read its recorded calls. Posted work, delays and
 * broadcasts only take effect when the main looper is run with idle or idleFor, so each test runs
 * it after every step that posts work.
 */
package com.tools.screenshot.screenshot.services;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ContentProvider;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.tools.screenshot.Fake;
import com.tools.screenshot.R;
import com.tools.screenshot.StartApp;
import com.tools.screenshot.domainmodel.Image;
import com.tools.screenshot.home.ui.activities.HomeActivity;
import com.tools.screenshot.home.ui.activities.HomeActivityIntentBuilder;
import com.tools.screenshot.screenshot.screenshoter.Screenshoter;
import com.tools.screenshot.widget.ScreenshotCaptureAppWidgetProvider;
import com.tools.screenshot.widget.ui.activities.ToggleScreenshotServiceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The capture jobs, from the app's start as far as the host allows. The host has no media projection
 * and no root shell: a capture is handed to the service where the screenshoter would report it,
 * or a stand-in screenshoter records the request.
 */
@RunWith(RobolectricTestRunner.class)
public class CaptureJobsTest {

    /**
     * prefs is the default SharedPreferences the app reads; tests write its keys by their literal
     * strings, so those strings must match the keys the app uses.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    /**
     * Every controller created by startService is kept here so that each service is destroyed
     * after its test.
     */
    private final List<ServiceController<ScreenshotTriggersService>> services = new ArrayList<>();

    @Before
    public void storage() {
        // Runs before each test so that savedImage can create files under the public Pictures
        // directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void destroyServices() {
        for (ServiceController<ScreenshotTriggersService> service : services) {
            // destroy runs the service's onDestroy, ending its part in this test before the next
            // one starts.
            service.destroy();
        }
    }

    /** The probe's stored result: whether the app can capture by itself. */
    private void canCapture(boolean rooted) {
        // commit writes synchronously, so both values are stored before the test goes on to start
        // the app or service.
        prefs.edit().putBoolean("root_status_pref", rooted).putLong("last_checked_at", System.currentTimeMillis()).commit();
    }

    private ScreenshotTriggersService startService(Intent intent) {
        // The controller is recorded before create, so destroyServices reaches it even if a later
        // assertion fails.
        final ServiceController<ScreenshotTriggersService> controller = Robolectric.buildService(ScreenshotTriggersService.class, intent);
        services.add(controller);
        // create, then startCommand with flags 0 and startId 1, then the live service is returned
        // so tests can reach its fields.
        return controller.create().startCommand(0, 1).get();
    }

    private ScreenshotTriggersService startProjectionService() {
        // Passes an intent with action "consent" as the projection data and RESULT_OK as the
        // result code, as a granted consent would deliver them.
        return startService(ScreenshotTriggersService.intentStartProjection(app, new Intent("consent"), Activity.RESULT_OK));
    }

    private static void idle() {
        // Runs every main-looper task due now; tasks delayed past the current clock stay queued
        // until idleFor advances time.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean running() {
        // Returns false when the key is absent, which is the state before any service start.
        return prefs.getBoolean("is_service_running_preference", false);
    }

    @Test
    public void triggersScreenStartsTheServiceAfterConsentAndStopsIt() throws Exception {
        // With the flag set to true, starting the service goes through the consent screen first.
        canCapture(true);
        final Activity home = StartApp.start();
        final Button toggle = (Button) home.findViewById(R.id.btn_service_toggle);
        assertEquals(app.getString(R.string.start_service), toggle.getText().toString());

        // The system's consent screen.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(((MediaProjectionManager) app
                .getSystemService(Context.MEDIA_PROJECTION_SERVICE)).createScreenCaptureIntent().getComponent());
        // Clicking Start while no service runs asks for consent with startActivityForResult
        // instead of starting the service.
        toggle.performClick();
        final ShadowActivity.IntentForResult consent = shadowOf(home).getNextStartedActivityForResult();
        // Only the low 16 bits are compared, so the check still holds when the request was started
        // on behalf of a fragment, which puts its index in the upper bits.
        assertEquals(21231, consent.requestCode & 0xffff);
        // The consent screen's answer is delivered back to home as RESULT_OK with an intent whose
        // action is "granted".
        shadowOf(home).receiveResult(consent.intent, Activity.RESULT_OK, new Intent("granted"));
        idle();

        // The service intent must carry the consent data under EXTRA_PROJECTION_DATA; the action
        // check proves it is the very intent that was delivered.
        final Intent started = shadowOf(app).getNextStartedService();
        assertEquals("granted", ((Intent) started.getParcelableExtra("EXTRA_PROJECTION_DATA")).getAction());
        assertTrue(running());
        assertEquals(app.getString(R.string.stop_service), toggle.getText().toString());
        // Robolectric only records the startService call, so the recorded intent is started for
        // real here to get a running service and its foreground notification.
        final Notification notification = shadowOf(startService(started)).getLastForegroundNotification();

        // The notification's Stop, with the screen in front, turns the button back.
        notification.actions[2].actionIntent.send();
        // Running the looper lets the Stop broadcast reach the service and the home screen before
        // the assertions.
        idle();
        assertNotNull(shadowOf(app).getNextStoppedService());
        assertFalse(running());
        assertEquals(app.getString(R.string.start_service), toggle.getText().toString());

        // A second round: the consent screen is already registered, so Start again leads straight
        // to a consent request.
        toggle.performClick();
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent("granted"));
        idle();
        assertTrue(running());
        // With the service running, a click stops it at once, with no consent step.
        toggle.performClick();
        assertNotNull(shadowOf(app).getNextStoppedService());
        assertFalse(running());
        assertEquals(app.getString(R.string.start_service), toggle.getText().toString());
    }

    @Test
    public void homeInScreenshotModeStartsTheServiceAndFinishes() {
        // With the flag false, no consent is needed, so the home screen starts the service without
        // asking.
        canCapture(false);
        // startScreenshotService(true) puts the extra that makes home start the service and finish
        // instead of staying open.
        final Intent intent = new HomeActivityIntentBuilder().startScreenshotService(true).build(app);
        final Activity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        assertNotNull(shadowOf(app).getNextStartedService());
        assertTrue(running());
        assertTrue(home.isFinishing());
    }

    @Test
    public void widgetShowsTheStateAndATapTogglesTheService() {
        canCapture(false);
        final AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        // createWidget inflates the layout and runs the provider's update, so the icon already
        // shows the current state.
        final int id = shadowOf(widgets).createWidget(ScreenshotCaptureAppWidgetProvider.class, R.layout.widget_capture_screen);
        assertEquals(R.drawable.widget_service_stopped, iconOf(widgets, id));

        // The tap fires the icon's pending intent, which is recorded as a started activity rather
        // than run.
        shadowOf(widgets).getViewFor(id).findViewById(R.id.icon).performClick();
        final Intent tap = shadowOf(app).getNextStartedActivity();
        assertEquals(ToggleScreenshotServiceActivity.class.getName(), tap.getComponent().getClassName());
        // The toggle activity starts the service and finishes without waiting for input; the
        // widget icon then switches to the running drawable.
        assertTrue(Robolectric.buildActivity(ToggleScreenshotServiceActivity.class, tap).setup().get().isFinishing());
        assertNotNull(shadowOf(app).getNextStartedService());
        assertEquals(R.drawable.widget_service_running, iconOf(widgets, id));

        // Building the activity again from the same tap intent toggles the other way, stopping the
        // service.
        Robolectric.buildActivity(ToggleScreenshotServiceActivity.class, tap).setup();
        assertNotNull(shadowOf(app).getNextStoppedService());
        assertEquals(R.drawable.widget_service_stopped, iconOf(widgets, id));
    }

    /**
     * Compares drawable resource ids instead of Drawable objects, because each inflation yields a
     * new Drawable instance.
     */
    private static int iconOf(AppWidgetManager widgets, int id) {
        final ImageView icon = (ImageView) shadowOf(widgets).getViewFor(id).findViewById(R.id.icon);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void notificationCapturesAfterTheDelayAndStops() throws Exception {
        canCapture(true);
        // A delay of "2" seconds becomes 2000 ms; the running flag is set as the app would have it
        // after a start.
        prefs.edit().putBoolean("notification_preference", true).putString("screenshot_delay", "2")
                .putBoolean("is_service_running_preference", true).commit();
        final ScreenshotTriggersService service = startProjectionService();
        final Fake screenshoter = new Fake();
        // The proxy must be put in after the service starts, and before any trigger, so each
        // takeScreenshot call is recorded in the Fake.
        service.screenshoter = Fake.of(Screenshoter.class, screenshoter);

        final Notification notification = shadowOf(service).getLastForegroundNotification();
        // There are three actions here; index 2 is Stop, and the later send relies on that
        // position.
        assertEquals(3, notification.actions.length);
        assertEquals(app.getString(R.string.stop), notification.actions[2].title.toString());
        // The content intent's saved intent is the capture request; it is fed straight to
        // onStartCommand with startId 2, as the service would receive it.
        final Intent capture = shadowOf(notification.contentIntent).getSavedIntent();
        service.onStartCommand(capture, 0, 2);
        // At 1900 ms of the 2000 ms delay nothing has been captured yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertEquals(0, screenshoter.count("takeScreenshot"));
        // Another 200 ms brings the clock to 2100 ms, past the delay, so exactly one capture has
        // happened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(1, screenshoter.count("takeScreenshot"));
        // The first argument of the first recorded call is the trigger's name.
        assertEquals("trigger_notification", screenshoter.args.get(0)[0]);

        notification.actions[2].actionIntent.send();
        idle();
        assertNotNull(shadowOf(app).getNextStoppedService());
        assertFalse(running());
    }

    @Test
    public void savedScreenshotGetsTheAfterCaptureActions() throws Exception {
        canCapture(true);
        // Every after-capture action is switched on; "1" is the stored choice that opens a screen
        // showing the image.
        prefs.edit().putBoolean("vibrate_after_capture", true).putBoolean("display_msg_after_capture", true)
                .putBoolean("play_sound_after_capture", true).putString("open_screen_after_capture", "1").commit();
        final ScreenshotTriggersService service = startProjectionService();
        // A real, empty file, so scanning and the delete action have something on disk.
        final Image image = savedImage("capture.png");
        final List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every player made from now on reports a 300 ms sound, and its shadow is collected so its
        // state can be read.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));

        // The capture is reported straight to the service, bypassing the screenshoter.
        service.onScreenshotTaken(new Screenshoter.Screenshot(image, "trigger_notification"));
        idle();

        // The saved file is handed to the media scanner by its absolute path.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(image.getAbsolutePath()));
        assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        assertEquals(app.getString(R.string.screenshot_saved), ShadowToast.getTextOfLatestToast());
        // The screen opened after capture gets the path under the "imagePath" extra.
        assertEquals(image.getAbsolutePath(), shadowOf(app).getNextStartedActivity().getStringExtra("imagePath"));
        // The shutter plays once, and its player is let go when the sound ends.
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        // 400 ms passes the 300 ms length, so completion fires and the player ends up in END,
        // released.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
        final ShadowNotificationManager notifications = shadowOf((android.app.NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // The saved-screenshot notification uses id 102; the watcher test below checks the same
        // id.
        final Notification saved = notifications.getNotification(102);
        assertEquals(app.getString(R.string.share), saved.actions[0].title.toString());

        // An activity that handles ACTION_SEND for images is registered so the share request has
        // somewhere to resolve.
        final ComponentName sharer = new ComponentName("org.example.share", "Share");
        final IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        send.addDataType("image/*");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(sharer);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(sharer, send);
        saved.actions[0].actionIntent.send();
        idle();
        // Share opens a chooser, and the notification is cancelled afterwards.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).getNextStartedActivity().getAction());
        assertNull(notifications.getNotification(102));
        // The second action deletes the image file itself.
        saved.actions[1].actionIntent.send();
        idle();
        assertFalse(image.exists());

        // Storage that can't be written: the tap's intent stays this app's own.
        service.notificationManager.notifyExternalStorageIsNotWritable();
        // When storage can't be written, notification 104 is posted and its content intent is
        // immutable.
        assertTrue(shadowOf(notifications.getNotification(104).contentIntent).isImmutable());
    }

    private static Image savedImage(String name) throws Exception {
        // Files go under Pictures/Screenshots in public external storage; mkdirs returns false
        // when the directory already exists, which is harmless.
        final File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Screenshots");
        dir.mkdirs();
        final File file = new File(dir, name);
        // Opening and closing the stream creates an empty file.
        new FileOutputStream(file).close();
        return new Image(file);
    }

    @Test
    public void overlayButtonCapturesAndHidesDuringTheCapture() {
        canCapture(true);
        // The overlay permission is granted, otherwise the button isn't drawn.
        ShadowSettings.setCanDrawOverlays(true);
        // Size 100 and opacity 0 are the ends of the stored ranges checked below.
        prefs.edit().putBoolean("overlay_button_preference", true).putInt("overlay_button_size_preference", 100)
                .putInt("overlay_button_opacity_preference", 0).commit();
        final ScreenshotTriggersService service = startProjectionService();
        final Fake screenshoter = new Fake();
        service.screenshoter = Fake.of(Screenshoter.class, screenshoter);
        final ShadowWindowManagerImpl windows = Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE));
        assertEquals(1, windows.getViews().size());
        final View button = windows.getViews().get(0);
        // Size 100 gives a width of 96 dp in pixels; for example, at density 1.0 that is (int)
        // 96.0 = 96 px.
        assertEquals((int) (96 * app.getResources().getDisplayMetrics().density), button.getLayoutParams().width);
        // Opacity 0 still gives alpha 0.1, so the button stays faintly visible.
        assertEquals(0.1f, button.getAlpha(), 0.001f);

        // A click asks for a capture tagged "trigger_overlay_button".
        button.performClick();
        idle();
        assertEquals("trigger_overlay_button", screenshoter.args.get(0)[0]);
        // The button's window is removed while the capture runs.
        assertTrue(windows.getViews().isEmpty());
        // A report with no image still brings the button back.
        service.onScreenshotTaken(new Screenshoter.Screenshot(null, "trigger_overlay_button"));
        idle();
        assertEquals(1, windows.getViews().size());
    }

    @Test
    public void shakeCaptures() {
        canCapture(true);
        // The shake force is set to 11; each event below puts 12 on the x axis.
        prefs.edit().putBoolean("shake_preference", true).putInt("shake_force_preference", 11).commit();
        final SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        final ScreenshotTriggersService service = startProjectionService();
        final Fake screenshoter = new Fake();
        service.screenshoter = Fake.of(Screenshoter.class, screenshoter);

        // Twenty events, 20_000_000 ns (20 ms) apart, so they span 380 ms of sensor time.
        for (int i = 0; i < 20; i++) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                    .setTimestamp(i * 20_000_000L).setValues(new float[]{12f, 0f, 0f}).build());
        }
        idle();
        assertEquals("trigger_shake", screenshoter.args.get(0)[0]);
    }

    @Test
    public void systemScreenshotIsPickedUpOnceAndTheAppsOwnIsIgnored() throws Exception {
        canCapture(false);
        // The provider is registered under the MediaStore authority, so the app's image queries
        // reach it.
        final MediaStoreStandIn mediaStore = Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        // intentStart carries no projection data, which is the path for when the app can't capture
        // by itself.
        startService(ScreenshotTriggersService.intentStart(app));
        final ShadowNotificationManager notifications = shadowOf((android.app.NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

        final Image system = savedImage("system.png");
        // latest makes the next query answer with this path as the newest image.
        mediaStore.latest = system.getAbsolutePath();
        mediaChanged(mediaStore);
        // The notification's text is "system", the file's name without its extension.
        assertEquals("system", String.valueOf(notifications.getNotification(102).extras.getCharSequence(Notification.EXTRA_TEXT)));
        ((android.app.NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(102);
        // The same newest path reported again brings no new notification, so each image is
        // announced only once.
        mediaChanged(mediaStore);
        assertNull(notifications.getNotification(102));

        // The app's own write is scanned, and so announced to the watcher before MediaStore reports it.
        final Image own = savedImage("own.png");
        // The scan goes through the same domain model the app uses for its own saves, so the
        // watcher learns of the path before the change is reported.
        com.tools.screenshot.domainmodel.DaggerDomainModelComponent.builder()
                .applicationModule(new com.tools.screenshot.application.ApplicationModule(app)).build()
                .domainModel().scan(new String[]{own.getAbsolutePath()}, null);
        mediaStore.latest = own.getAbsolutePath();
        mediaChanged(mediaStore);
        assertNull(notifications.getNotification(102));
    }

    /** A MediaStore change; waits until the watcher has looked it up and had time to report it. */
    private void mediaChanged(MediaStoreStandIn mediaStore) throws InterruptedException {
        // The query count is read first, so the loop below can tell when the watcher has looked
        // again.
        final int queries = mediaStore.queries;
        app.getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        // Runs the looper so the change notification reaches the watcher.
        idle();
        // The lookup happens on another thread, so the test sleeps in 10 ms steps, up to 500 × 10
        // ms = 5 s, until the count moves.
        for (int i = 0; i < 500 && mediaStore.queries == queries; i++) {
            Thread.sleep(10);
        }
        // A further 500 ms gives the watcher time to finish its report, and idle then runs
        // anything it posted to the main looper.
        Thread.sleep(500);
        idle();
    }

    /** The MediaStore of the host: answers the newest image with the path the test sets. */
    public static class MediaStoreStandIn extends ContentProvider {
        /**
         * Both fields are volatile because the test thread writes them and the thread that queries
         * reads them.
         */
        volatile String latest;
        volatile int queries;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            queries++;
            // The columns are whatever projection the caller asks for; the row below fills the
            // first two with the path and a time.
            final MatrixCursor cursor = new MatrixCursor(projection);
            // With latest still null the cursor has no rows.
            if (latest != null) {
                // The time is given in seconds since the epoch, taken as the current time.
                cursor.addRow(new Object[]{latest, System.currentTimeMillis() / 1000});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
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

    @Test
    public void screenOffStopsTheServiceAndChangedSettingsReachIt() {
        canCapture(true);
        // The running flag is set so that the screen-off stop can be seen flipping it back.
        prefs.edit().putBoolean("is_service_running_preference", true).commit();
        final SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        final AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        final int widget = shadowOf(widgets).createWidget(ScreenshotCaptureAppWidgetProvider.class, R.layout.widget_capture_screen);
        final ScreenshotTriggersService service = startProjectionService();
        // Shake is off at the start, so no sensor listener is registered.
        assertTrue(shadowOf(sensors).getListeners().isEmpty());

        prefs.edit().putBoolean("shake_preference", true).putBoolean("stop_service_on_phone_lock", true).commit();
        // The new values are pushed through the manager's change callbacks; running the looper
        // then lets them take effect.
        service.screenshotManager.onShakeDeviceTriggerSettingChanged();
        service.screenshotManager.onStopServiceOnScreenOffSettingChanged();
        idle();
        // Enabling shake registers the accelerometer listener in the running service.
        assertFalse(shadowOf(sensors).getListeners().isEmpty());

        // With stop-on-lock on, screen off stops the service, clears the flag and sets the widget
        // to stopped.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        assertNotNull(shadowOf(app).getNextStoppedService());
        assertFalse(running());
        assertEquals(R.drawable.widget_service_stopped, iconOf(widgets, widget));
    }

    @Test
    public void withoutItsOwnCaptureTheAppRunsOnlyTheNotificationAndTheButtonsCombo() {
        // The flag is false, so the service runs without its own capture.
        canCapture(false);
        ShadowSettings.setCanDrawOverlays(true);
        prefs.edit().putBoolean("overlay_button_preference", true).putBoolean("shake_preference", true).commit();
        final SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        final ScreenshotTriggersService service = startService(ScreenshotTriggersService.intentStart(app));

        // No screenshoter is created, and shake and overlay stay off even though both are enabled
        // and the overlay permission is granted.
        assertNull(service.screenshoter);
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
        assertTrue(((ShadowWindowManagerImpl) Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE))).getViews().isEmpty());
        // The MediaStore observer is still registered, so system screenshots are still picked up.
        assertFalse(shadowOf(app.getContentResolver()).getContentObservers(MediaStore.Images.Media.EXTERNAL_CONTENT_URI).isEmpty());
        final Notification notification = shadowOf(service).getLastForegroundNotification();
        // The content intent opens an activity instead of asking for a capture, and there are only
        // two actions.
        assertTrue(shadowOf(notification.contentIntent).isActivityIntent());
        assertEquals(2, notification.actions.length);
    }

    @Test
    public void aGrantedConsentIsReportedOnceAndADeclinedOneAsAFailure() {
        canCapture(true);
        // A plain Activity hosts the consent request, so the request code arrives unmasked.
        final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The manager comes from the setup component, wired as the app wires it.
        final com.tools.screenshot.screenshot.manager.ScreenshotManager manager = com.tools.screenshot.setup.DaggerSetupComponent.builder()
                .applicationModule(new com.tools.screenshot.application.ApplicationModule(app)).build().screenshotManager();
        final List<Boolean> starts = new ArrayList<>();
        manager.setListener(new com.tools.screenshot.screenshot.manager.ScreenshotManager.Listener() {
            @Override
            public void onStart(boolean isStarted) {
                starts.add(isStarted);
            }

            @Override
            public void onStop(boolean isStopped) {
            }
        });
        // The manager needs a host activity before start, because consent is asked through that
        // activity.
        manager.withActivity(host);

        manager.start();
        assertEquals(21231, shadowOf(host).getNextStartedActivityForResult().requestCode);
        // A declined consent starts no service and reports onStart(false).
        manager.handleActivityResult(21231, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(app).getNextStartedService());
        // A granted one starts exactly one service, which the second, null read proves.
        manager.handleActivityResult(21231, Activity.RESULT_OK, new Intent("granted"));
        assertNotNull(shadowOf(app).getNextStartedService());
        assertNull(shadowOf(app).getNextStartedService());
        // The listener saw the failure first, then the success.
        assertEquals("[false, true]", starts.toString());
    }

    @Test
    public void triggersScreenSettings() throws Exception {
        // Without its own capture, the home screen shows the missing-triggers message and hides
        // the overlay and shake panels.
        canCapture(false);
        final Activity home = StartApp.start();
        final View message = home.findViewById(R.id.missing_triggers_message);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.overlay_button).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.panel_shake).getVisibility());

        // A browser that handles https links is registered so the video button's link resolves to
        // an activity.
        final ComponentName browser = new ComponentName("org.example.browser", "Browser");
        final IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addCategory(Intent.CATEGORY_BROWSABLE);
        web.addDataScheme("https");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
        home.findViewById(R.id.btn_video_buttons_combo).performClick();
        // The button opens its video link as the started activity's data.
        assertEquals("https://youtu.be/krvT85kYHY8", shadowOf(app).getNextStartedActivity().getDataString());
        // Toggling the switch stores the hide-icon preference at once.
        home.findViewById(R.id.switch_hide_notification_icon).performClick();
        assertTrue(prefs.getBoolean("hide_notification_icon_preference", false));

        home.findViewById(R.id.btn_dont_show_again).performClick();
        final android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Confirming the dialog hides the message and stores the don't-show-again flag.
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(View.GONE, message.getVisibility());
        assertTrue(prefs.getBoolean("dont_show_triggers_message_pref", false));
    }

    @Test
    public void overlayPermissionSizeOpacityAndShakeForceWhereTheAppCaptures() throws Exception {
        // With the flag true, the overlay and shake panels are shown.
        canCapture(true);
        final Activity home = StartApp.start();
        // The system's overlay permission screen.
        final ComponentName settings = new ComponentName("com.android.settings", "OverlaySettings");
        final IntentFilter overlay = new IntentFilter(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        overlay.addCategory(Intent.CATEGORY_DEFAULT);
        overlay.addDataScheme("package");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(settings);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(settings, overlay);

        ((android.view.ViewGroup) home.findViewById(R.id.overlay_button)).getChildAt(0).performClick();
        final ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.intent.getAction());
        // The grant is set before the result arrives, so the check that follows the result sees it
        // and stores the overlay preference.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertTrue(prefs.getBoolean("overlay_button_preference", false));

        final android.widget.SeekBar size = (android.widget.SeekBar) home.findViewById(R.id.sb_size);
        // Size 100 gives the same 96 dp width as the service's button.
        shadowOf(size).getOnSeekBarChangeListener().onProgressChanged(size, 100, true);
        final android.widget.SeekBar opacity = (android.widget.SeekBar) home.findViewById(R.id.sb_opacity);
        // Opacity 0 gives the same 0.1 alpha floor.
        shadowOf(opacity).getOnSeekBarChangeListener().onProgressChanged(opacity, 0, true);
        final View preview = home.findViewById(R.id.iv_overlay);
        assertEquals((int) (96 * app.getResources().getDisplayMetrics().density), preview.getLayoutParams().width);
        assertEquals(0.1f, preview.getAlpha(), 0.001f);

        home.findViewById(R.id.tv_shake_force).performClick();
        // The third item in the force list stores 15.
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals(15, prefs.getInt("shake_force_preference", 0));
    }

    @Test
    public void bootStartsTheServiceWhenAutoStartIsOn() {
        // With auto start off, the boot broadcast starts nothing.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        prefs.edit().putBoolean("auto_start_service", true).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        // With auto start on, boot opens home with startScreenshotService set, which then starts
        // the service and finishes.
        final Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("startScreenshotService", false));
    }
}
