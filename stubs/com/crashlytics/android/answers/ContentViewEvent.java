// Stand-in for Answers' ContentViewEvent (Crashlytics, not served by any registry): a screen or
// dialog that was shown.
package com.crashlytics.android.answers;

public class ContentViewEvent extends AnswersEvent {

    public ContentViewEvent() {
        super("content_view");
    }

    public ContentViewEvent putContentName(String contentName) {
        attribute("content_name", contentName);
        return this;
    }

    public ContentViewEvent putContentType(String contentType) {
        attribute("content_type", contentType);
        return this;
    }

    public ContentViewEvent putCustomAttribute(String key, String value) {
        attribute(key, value);
        return this;
    }
}
