package com.tools.screenshot.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.appinvite.AppInviteInvitation;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.tools.screenshot.R;

import timber.log.Timber;

public final class GoogleApiUtils {

    /**
     * Determines whether the user's device has an available version of Google Play services.
     * 0 = success (the device contains a working version of Google Play services).
     * 1 = missing (Google Play services is missing on this device).
     * 2 = update (the version of Google Play services on this device is not up to date, but the user can get a suitable new version by going to Google Play)
     * 3 = disabled (Google Play services has been disabled on this device.
     * 9 = invalid (a version of Google Play services has been installed that is not valid for some reason).
     *
     * @param context {@link Context}
     * @return true if Google Play services is available or false if not.
     */
    public static boolean isAvailable(@NonNull Context context) {
        // Stays false when the check throws, so any failure reads as "unavailable" and nothing
        // propagates to the caller.
        boolean result = false;
        try {
            // Only SUCCESS counts; missing, outdated, disabled and invalid installs all give
            // false.
            result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
        } catch (Exception e) {
            Timber.e(e);
        }
        return result;
    }

    /**
     * Returns false and starts nothing when Play services is unavailable or no activity handles
     * the invite. The outcome arrives in the activity under requestCode.
     */
    public static boolean sendAppInvite(@NonNull Activity activity, @Nullable String inviteText, int requestCode) {
        Intent intent = createInviteIntent(activity, inviteText);
        if (intent != null) {
            activity.startActivityForResult(intent, requestCode);
        }
        return intent != null;
    }

    @Nullable
    private static Intent createInviteIntent(@NonNull Context context, @Nullable String customText) {
        Intent result = null;
        // Checked first, so the invite builder only runs when Play services is available.
        if (isAvailable(context)) {
            Intent intent = new AppInviteInvitation.IntentBuilder(context.getString(R.string.invite_friends))
                    .setMessage(customText)
                    .setCallToActionText(context.getString(R.string.install))
                    .build();
            // Kept only if some activity resolves it, so startActivityForResult has a handler.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                result = intent;
            }
        }
        return result;
    }

}
