/*
 * Runs the app's promotion and feedback actions: a feedback email, sharing a message with a link,
 * and opening the app's social pages. Each action hands its intent work to IntentUtils helpers.
 */
package com.tools.screenshot.utils;

import android.content.Context;
import android.content.Intent;

import com.tools.screenshot.R;

public final class PromotionUtils {

    // Placeholder pages: the real addresses are not part of the project.
    private static final String TWITTER_PAGE = "https://twitter.example/app";
    private static final String GOOGLE_PLUS_PAGE = "https://plus.example/app";
    private static final String FACEBOOK_PAGE = "https://facebook.example/app";

    public static void sendFeedback(Context context) {
        Intent intent = IntentUtils.getEmailIntent(context, context.getString(R.string.send_feedback), null);
        // No activity starts when the email intent comes back null.
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    public static void shareApp(Context context, String message, String url) {
        // The message and the link are joined on two lines.
        IntentUtils.shareText(context, String.format("%s\n%s", message, url));
    }

    public static void viewTwitterPage(Context context) {
        IntentUtils.viewWebPage(context, TWITTER_PAGE);
    }

    public static void viewGooglePlusPage(Context context) {
        IntentUtils.viewWebPage(context, GOOGLE_PLUS_PAGE);
    }

    public static void viewFacebookPage(Context context) {
        IntentUtils.viewWebPage(context, FACEBOOK_PAGE);
    }
}
