// Stand-in for Answers' RatingEvent (Crashlytics, not served by any registry): a rating given.
package com.crashlytics.android.answers;

public class RatingEvent extends AnswersEvent {

    public RatingEvent() {
        super("rating");
    }

    public RatingEvent putContentType(String contentType) {
        attribute("content_type", contentType);
        return this;
    }

    public RatingEvent putRating(int rating) {
        attribute("rating", rating);
        return this;
    }
}
