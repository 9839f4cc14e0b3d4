/*
 * Null and zero-length text count as empty; text with only whitespace counts as non-empty.
 */
package com.tools.screenshot.utils;

import android.support.annotation.Nullable;

public final class StringUtils {

    public static boolean isEmpty(@Nullable CharSequence text) {
        return text == null || text.length() == 0;
    }
}
