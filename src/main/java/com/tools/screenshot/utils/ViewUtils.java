/*
 * Small view helpers: recolour a GradientDrawable background, remove a global layout listener
 * across API levels, and move a view into a parent after detaching it from its current one.
 */
package com.tools.screenshot.utils;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

public final class ViewUtils {

    /**
     * Only a GradientDrawable background is recoloured; a null or other background is left
     * untouched. Setting it back uses setBackground on API 16 and later, and the older setter
     * below that.
     */
    @SuppressLint("NewApi")
    public static void setBackgroundColor(View v, int color) {
        Drawable backgroundDrawable = v.getBackground();

        if (backgroundDrawable instanceof GradientDrawable) {
            GradientDrawable gradientDrawable = (GradientDrawable) backgroundDrawable;
            gradientDrawable.setColor(color);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                v.setBackground(gradientDrawable);
            } else {
                v.setBackgroundDrawable(gradientDrawable);
            }
        }
    }

    /**
     * removeOnGlobalLayoutListener exists from API 16; older versions need the deprecated name.
     */
    @SuppressWarnings("deprecation")
    public static void removeGlobalLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        } else {
            view.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
        }
    }

    /**
     * Detaching first is required because adding a view that still has a parent throws
     * IllegalStateException. A null parent does nothing, not even detach. A null view is skipped.
     */
    public static void addView(@Nullable final ViewGroup parent, @Nullable View view, int index) {
        if (parent != null) {
            removeView(view);
            if (view != null) {
                parent.addView(view, index);
            }
        }
    }

    /**
     * Appends at the end by using the child count as index, so with 3 children the view goes to
     * index 3.
     */
    public static void addView(@Nullable final ViewGroup parent, @Nullable View view) {
        if (parent != null) {
            addView(parent, view, parent.getChildCount());
        }
    }

    /**
     * The view is removed only when its parent implements ViewManager, as every ViewGroup does. A
     * null view or a parent of another kind is left as is.
     */
    public static void removeView(@Nullable View view) {
        if (view != null) {
            final ViewParent parent = view.getParent();
            if (parent instanceof ViewManager) {
                ((ViewManager) parent).removeView(view);
            }
        }
    }

}
