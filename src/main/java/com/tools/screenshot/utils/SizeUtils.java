/*
 * Scales dp by the display density; at density 2, 8 dp gives 16 px.
 */
package com.tools.screenshot.utils;

import android.content.Context;

public final class SizeUtils {

    public static float convertDpToPixel(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
