package com.tools.screenshot.helpers;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.support.annotation.AnyThread;
import android.support.annotation.NonNull;
import android.widget.Toast;

import com.tools.screenshot.R;
import com.tools.screenshot.domainmodel.IDomainModel;
import com.tools.screenshot.domainmodel.Image;
import com.tools.screenshot.editing.ui.activities.CropActivity;
import com.tools.screenshot.notifications.NotificationManager;
import com.tools.screenshot.screenshot.screenshoter.Screenshoter;
import com.tools.screenshot.settings.ImageGenerator;
import com.tools.screenshot.settings.ui.preferences.OpenScreenSetting;
import com.tools.screenshot.utils.SoundUtils;
import com.tools.screenshot.viewer.ui.activities.ImageSliderActivityIntentBuilder;

import java.io.File;

/**
 * The after-capture actions chosen in the settings: the saved image is media-scanned (which also
 * keeps the buttons-combo watcher from reporting it) and announced by the "screenshot saved"
 * notification; then, as set, the phone vibrates, a shutter sound plays, a message shows and the
 * viewer or the crop screen opens. The settings are read when the applier is built.
 */
public class SettingsApplier {

    static final long VIBRATION_MILLIS = 150;

    private final Context context;
    private final boolean enableVibration;
    private final boolean playSound;
    private final boolean displayMessage;
    private final IDomainModel domainModel;
    private final int openScreen;
    private final NotificationManager notificationManager;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * outputDir and imageGenerator are not needed here: the image arrives already saved.
     */
    public SettingsApplier(@NonNull Context context,
                           boolean enableVibration,
                           boolean playSound,
                           boolean displayMessage,
                           @NonNull IDomainModel domainModel,
                           @NonNull File outputDir,
                           @NonNull ImageGenerator imageGenerator,
                           int openScreen,
                           @NonNull NotificationManager notificationManager) {
        this.context = context.getApplicationContext();
        this.enableVibration = enableVibration;
        this.playSound = playSound;
        this.displayMessage = displayMessage;
        this.domainModel = domainModel;
        this.openScreen = openScreen;
        this.notificationManager = notificationManager;
    }

    /**
     * May be called from any thread; the effects a user sees or feels run on the main thread.
     */
    @AnyThread
    public void apply(@NonNull Screenshoter.Screenshot screenshot) {
        final Image image = screenshot.image;
        if (image == null) {
            return;
        }
        final String path = image.getAbsolutePath();
        domainModel.scan(new String[]{path}, null);
        notificationManager.showImageSavedNotification(path);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                applyOnMainThread(path);
            }
        });
    }

    private void applyOnMainThread(@NonNull String path) {
        if (enableVibration) {
            final Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(VIBRATION_MILLIS);
            }
        }
        if (playSound) {
            SoundUtils.playSound(context, R.raw.shutter);
        }
        if (displayMessage) {
            Toast.makeText(context, R.string.screenshot_saved, Toast.LENGTH_SHORT).show();
        }

        final Intent intent;
        switch (openScreen) {
            case OpenScreenSetting.VIEWER:
                intent = new ImageSliderActivityIntentBuilder().imagePath(path).build(context);
                break;
            case OpenScreenSetting.CROP:
                intent = CropActivity.createIntent(context, path);
                break;
            default:
                intent = null;
        }
        if (intent != null) {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
