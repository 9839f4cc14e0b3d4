package com.tools.screenshot.utils;

import java.text.DateFormat;
import java.util.Date;

public final class DateTimeUtils {

    /**
     * The date and time of the given moment in the default locale.
     */
    public static String getDateTime(long millis) {
        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(new Date(millis));
    }
}
