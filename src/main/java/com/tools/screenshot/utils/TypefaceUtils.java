/*
 * Loads two Roboto typefaces from the app assets once each and caches them in static fields, so
 * later calls return the same instance.
 */
package com.tools.screenshot.utils;

import android.content.Context;
import android.graphics.Typeface;

public final class TypefaceUtils {

    private static Typeface robotoBold;
    private static Typeface robotoRegular;

    /**
     * synchronized stops two threads from both creating the typeface on the first call.
     */
    public static synchronized Typeface getRobotoBold(Context context) {
        if (robotoBold == null) {
            robotoBold = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Bold.ttf");
        }
        return robotoBold;
    }

    public static synchronized Typeface getRobotoRegular(Context context) {
        if (robotoRegular == null) {
            robotoRegular = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
        }
        return robotoRegular;
    }
}
