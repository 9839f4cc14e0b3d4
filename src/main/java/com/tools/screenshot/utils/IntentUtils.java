/*
 * Builds and starts intents for email, web and Play Store pages, image picking, and sharing text
 * or images. Most builders pass through resolveIntent, which returns null when no installed
 * activity can handle the intent, so callers must check for null. The image-share builders are
 * package-private and feed ImageUtils. Share text is attached only when it is non-empty.
 */
package com.tools.screenshot.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.tools.screenshot.R;

import java.util.ArrayList;

import timber.log.Timber;

public final class IntentUtils {

    @Nullable
    public static Intent getEmailIntent(@NonNull Context context, @Nullable String subject, @Nullable String body) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("plain/text");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@app.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        return intent.resolveActivity(context.getPackageManager()) == null ? null : intent;
    }

    /**
     * createViewIntent returns null when nothing handles the URL, and then nothing happens. Any
     * exception from starting the activity is logged, not thrown.
     */
    public static void viewWebPage(Context context, String url) {
        Intent intent = createViewIntent(context, url);
        if (intent != null) {
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }

    public static void viewAndroidAppInPlayStore(Context context, String packageName) {
        final String PLAY_STORE_BASE_URL = "market://details?id=";
        viewWebPage(context, String.format("%s%s", PLAY_STORE_BASE_URL, packageName));
    }

    @Nullable
    public static Intent intentPickImage(@NonNull Context context) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        return intent.resolveActivity(context.getPackageManager()) == null ? null : intent;
    }

    @NonNull
    public static void shareText(@NonNull Context context, @NonNull String text) {
        // Starts the share only if some app resolves it; otherwise it logs and returns.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            Timber.d("Can not share text");
        }
    }

    private static Intent createViewIntent(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        return resolveIntent(context, intent);
    }

    /**
     * Sets the image MIME type after building, before resolving, because resolution matches on
     * type. Returns null when nothing can receive it.
     */
    static Intent createImageIntent(Context context, String imagePath, String shareMsg) {
        Intent shareIntent = createFileIntent(imagePath, shareMsg);
        shareIntent.setType("image/*");
        return resolveIntent(context, shareIntent);
    }

    /**
     * Same pattern for several images. The share string also becomes the subject.
     */
    static Intent createMultipleImagesIntent(Context context, ArrayList<Uri> imageUris, String shareMessage) {
        Intent shareIntent = createSendMultipleIntent(context, imageUris, shareMessage);
        shareIntent.setType("image/*");
        return resolveIntent(context, shareIntent);
    }

    private static Intent createFileIntent(String filePath, String shareMsg) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        putTextExtra(intent, shareMsg);
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(String.format("%s%s", "file://", filePath)));
        return intent;
    }

    private static Intent createSendMultipleIntent(Context context, ArrayList<Uri> imageUris, String shareMessage) {
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        putTextExtra(intent, shareMessage);
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.share));
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
        return intent;
    }

    /**
     * The one resolution check shared by the view and image builders.
     */
    private static Intent resolveIntent(Context context, Intent intent) {
        return intent.resolveActivity(context.getPackageManager()) == null ? null : intent;
    }

    /**
     * Skips null or empty text, so no EXTRA_TEXT key is added in that case.
     */
    private static void putTextExtra(Intent shareIntent, String text) {
        if (text != null && !text.isEmpty()) {
            shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        }
    }

}
