/*
 * Turns any object into text; null becomes the string "null".
 */
package com.tools.screenshot.utils;

import android.support.annotation.Nullable;

public final class ObjectUtils {

    public static String getString(@Nullable Object object) {
        return String.valueOf(object);
    }
}
