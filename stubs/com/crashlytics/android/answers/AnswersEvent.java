// Stand-in for the common base of Answers' events (Crashlytics, not served by any registry): a
// named event with its attributes, written out by toString for the log.
package com.crashlytics.android.answers;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class AnswersEvent {

    private final String name;
    private final Map<String, Object> attributes = new LinkedHashMap<>();

    AnswersEvent(String name) {
        this.name = name;
    }

    void attribute(String key, Object value) {
        attributes.put(key, value);
    }

    @Override
    public String toString() {
        return name + " " + attributes;
    }
}
