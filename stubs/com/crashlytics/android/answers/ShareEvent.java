// Stand-in for Answers' ShareEvent (Crashlytics, not served by any registry): something shared.
package com.crashlytics.android.answers;

public class ShareEvent extends AnswersEvent {

    public ShareEvent() {
        super("share");
    }

    public ShareEvent putContentType(String contentType) {
        attribute("content_type", contentType);
        return this;
    }

    public ShareEvent putMethod(String method) {
        attribute("method", method);
        return this;
    }
}
