/*
 * Loads a drawable resource and returns it tinted with one color. The color can be given as a
 * value or as a color resource, which is resolved first and passed on to the value-based method.
 */
package com.tools.screenshot.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.content.res.AppCompatResources;

public final class DrawableUtils {

    /**
     * A tinted copy of the drawable; the shared drawable state is left untouched.
     */
    public static Drawable getColoredDrawable(Context context, @DrawableRes int drawableRes, @ColorInt int color) {
        Drawable drawable = AppCompatResources.getDrawable(context, drawableRes);
        // If the resource can't be resolved, the method returns null rather than throwing, so
        // callers must handle null.
        if (drawable == null) {
            return null;
        }
        // mutate() must come before tinting. Without it the tint would spread to other drawables
        // that share the same cached constant state.
        drawable = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(drawable, color);
        return drawable;
    }

    public static Drawable getColoredDrawableWithColorRes(Context context, @DrawableRes int drawableRes, @ColorRes int colorRes) {
        return getColoredDrawable(context, drawableRes, ContextCompat.getColor(context, colorRes));
    }
}
