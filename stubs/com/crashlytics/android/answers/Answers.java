// Stand-in for Crashlytics' com.crashlytics.android.answers.Answers (not served by any registry):
// no event leaves the device; each event goes to android.util.Log under the tag Fabric.TAG.
package com.crashlytics.android.answers;

import android.util.Log;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

public class Answers extends Kit {

    /** The kit started with Fabric.with, or null when none was started. */
    public static Answers getInstance() {
        return Fabric.getKit(Answers.class);
    }

    public void logCustom(CustomEvent event) {
        log(event);
    }

    public void logContentView(ContentViewEvent event) {
        log(event);
    }

    public void logShare(ShareEvent event) {
        log(event);
    }

    public void logRating(RatingEvent event) {
        log(event);
    }

    public void logPurchase(PurchaseEvent event) {
        log(event);
    }

    private void log(AnswersEvent event) {
        Log.i(Fabric.TAG, event.toString());
    }

    @Override
    public String toString() {
        return "Answers";
    }
}
