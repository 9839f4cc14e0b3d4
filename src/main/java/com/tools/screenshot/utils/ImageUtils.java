/*
 * Hands image files to other apps for editing, viewing, "set as", printing through
 * PrintDialogActivity, and sharing one or several images, and reads an image's pixel size. The
 * share methods get their intents from IntentUtils, which returns null when no installed app can
 * take them; startChooser then does nothing. Unless premiumVersion is true, a promotional text
 * goes along with the share.
 */
package com.tools.screenshot.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.tools.screenshot.R;
import com.tools.screenshot.helpers.ui.activities.PrintDialogActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import timber.log.Timber;

public class ImageUtils {

    /**
     * Wraps an ACTION_EDIT intent in an untitled chooser and starts it for a result under the
     * caller's code. If no activity is found, the exception text is shown in a short toast rather
     * than thrown.
     */
    public static void onEdit(Activity act, File img, int code) {
        Intent intent = new Intent(Intent.ACTION_EDIT);
        intent.setDataAndType(Uri.fromFile(img), "image/*");
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            act.startActivityForResult(Intent.createChooser(intent, null), code);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(act, e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * When either argument is null, it only logs. Otherwise it starts a viewer, and shows a "no
     * suitable app" toast through the application context if none exists.
     */
    public static void open(@Nullable Context context, @Nullable File image) {
        if (context != null && image != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(image), "image/*");
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context.getApplicationContext(), R.string.no_suitable_app_found, Toast.LENGTH_SHORT).show();
            }
        } else {
            Timber.d("context is null or image is null");
        }
    }

    /**
     * Offers the image to apps that accept ACTION_ATTACH_DATA, through a chooser titled with the
     * set_as string.
     */
    public static void setAs(Activity activity, File image) {
        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
        intent.setDataAndType(Uri.fromFile(image), "image/*");
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.set_as)));
    }

    public static void print(Context context, File image) {
        // Targets PrintDialogActivity directly, passing the file as data and its name under the
        // "title" extra.
        Intent intent = new Intent(context, PrintDialogActivity.class);
        intent.setDataAndType(Uri.fromFile(image), "image/*");
        intent.putExtra("title", FileUtils.getName(image));
        context.startActivity(intent);
    }

    /**
     * inJustDecodeBounds reads only the header, so no pixels are loaded and only outWidth and
     * outHeight are filled. A 1080 by 1920 image gives "1080 x 1920". On a decode error the
     * platform sets both to -1, giving "-1 x -1".
     */
    public static String getResolution(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        StringBuilder resolution = new StringBuilder();
        resolution.append(options.outWidth);
        resolution.append(" x ");
        resolution.append(options.outHeight);
        return resolution.toString();
    }

    /**
     * The list becomes EXTRA_STREAM of an ACTION_SEND_MULTIPLE intent.
     */
    public static void shareImages(Context context, ArrayList<Uri> imageUris, boolean premiumVersion) {
        Intent shareIntent = IntentUtils.createMultipleImagesIntent(context, imageUris, buildShareMessage(context, premiumVersion));
        startChooser(context, shareIntent, context.getString(R.string.share));
    }

    public static void share(Context context, String imagePath, boolean premiumVersion) {
        Intent shareIntent = getShareIntent(context, imagePath, premiumVersion);
        startChooser(context, shareIntent, context.getString(R.string.share));
    }

    /**
     * Returns null when no installed app can receive the single-image share.
     */
    @Nullable
    public static Intent getShareIntent(Context context, String imagePath, boolean premiumVersion) {
        return IntentUtils.createImageIntent(context, imagePath, buildShareMessage(context, premiumVersion));
    }

    /**
     * A null intent, meaning no handler, is ignored. FLAG_ACTIVITY_NEW_TASK is needed because the
     * context may not be an Activity, and starting an activity from a non-activity context
     * requires it.
     */
    private static void startChooser(Context context, Intent shareIntent, String title) {
        if (shareIntent != null) {
            Toast.makeText(context, R.string.loading, Toast.LENGTH_SHORT).show();
            Intent chooser = Intent.createChooser(shareIntent, title);
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(chooser);
        }
    }

    /**
     * Returns null for premium, and putTextExtra skips null text, so a premium share has no
     * EXTRA_TEXT. Otherwise it joins the download string, the app name and a fixed promotion link
     * with single spaces, formatted in the default locale.
     */
    private static String buildShareMessage(Context context, boolean premiumVersion) {
        if (premiumVersion) {
            return null;
        }
        String beforeAppName = context.getString(R.string.download);
        String appName = context.getString(R.string.app_name);
        String promotionUrl = "https://links.example/share";
        return String.format(Locale.getDefault(), "%s %s %s", beforeAppName, appName, promotionUrl);
    }

}
