/*
 * Starts capture through the system media projection consent. start() shows the consent dialog
 * from the host activity or fragment instead of starting the service, and the host must pass its
 * onActivityResult into handleActivityResult. On approval, the result code and data are stored and
 * the base start runs, and its intent then carries them to the triggers service. A declined dialog
 * reaches the listener as a failed start.
 */
package com.tools.screenshot.screenshot.manager;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.support.annotation.AnyThread;
import android.support.annotation.NonNull;
import android.support.annotation.UiThread;

import com.tools.screenshot.screenshot.services.ScreenshotTriggersService;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class MediaProjectionScreenshotManager extends BaseScreenshotManager {

    /**
     * Identifies the consent dialog's result; results with any other request code are returned as
     * unhandled.
     */
    private static final int REQUEST_MEDIA_PROJECTION = 21231;

    /**
     * Consent from the last approved dialog; zero and null until then, and unchanged by a later
     * decline.
     */
    private int resultCode;
    private Intent resultData;

    @AnyThread
    MediaProjectionScreenshotManager(@NonNull final Context context,
                                     @NonNull final SharedPreferences sharedPreferences) {
        super(context, sharedPreferences);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void start() {
        // Does not start the service; that happens only once handleActivityResult receives an
        // approval.
        requestCaptureConsent();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean handleActivityResult(final int requestCode, final int resultCode, final Intent data) {
        boolean isHandled = false;
        boolean isStarted = false;

        switch (requestCode) {
            case REQUEST_MEDIA_PROJECTION: {
                isHandled = true;

                // Only RESULT_OK counts as consent; a cancel or any other code leaves isStarted
                // false.
                switch (resultCode) {
                    case Activity.RESULT_OK: {
                        isStarted = true;

                        this.resultCode = resultCode;
                        this.resultData = data;

                        break;
                    }
                }
                break;
            }
        }

        // The fields above must be set before super.start(), because getServiceIntent reads them.
        // super.start() reports the start itself; otherwise the listener gets onStart(false) for
        // a declined result. An unrelated result is not reported.
        if (isStarted) {
            super.start();
        } else if (isHandled) {
            onServiceStart(false);
        }

        return isHandled;
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    protected Intent getServiceIntent(@NonNull final Context context) {
        // Called by the base start path after handleActivityResult has stored the consent.
        return ScreenshotTriggersService.intentStartProjection(context, resultData, resultCode);
    }

    @UiThread
    private Intent createCaptureIntent(@NonNull final Context context) {
        final MediaProjectionManager projectionManager = (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        return projectionManager.createScreenCaptureIntent();
    }

    @UiThread
    private void requestCaptureConsent() {
        // The activity takes priority over the fragment; with neither alive the call fails with
        // IllegalStateException, as the interface allows.
        final Activity activity = activityRef == null ? null : activityRef.get();
        if (activity == null) {
            final Fragment fragment = fragmentRef == null ? null : fragmentRef.get();
            if (fragment == null) {
                throw new IllegalStateException("must provide activity or fragment");
            }
            // When started from a fragment, the result goes to the fragment's onActivityResult,
            // which must also forward it to handleActivityResult.
            fragment.startActivityForResult(createCaptureIntent(fragment.getActivity()), REQUEST_MEDIA_PROJECTION);
        } else {
            activity.startActivityForResult(createCaptureIntent(activity), REQUEST_MEDIA_PROJECTION);
        }
    }
}
