// Stand-in for Answers' CustomEvent (Crashlytics, not served by any registry): an event the app
// names, with text or number attributes.
package com.crashlytics.android.answers;

public class CustomEvent extends AnswersEvent {

    public CustomEvent(String eventName) {
        super(eventName);
    }

    public CustomEvent putCustomAttribute(String key, String value) {
        attribute(key, value);
        return this;
    }

    public CustomEvent putCustomAttribute(String key, Number value) {
        attribute(key, value);
        return this;
    }
}
