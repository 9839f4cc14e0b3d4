/*
 * Supplies a ViewPager page transformer that scales and fades each page by its offset from the
 * center.
 */
package com.tools.screenshot.utils;

import android.support.v4.view.ViewPager;
import android.view.View;

public final class ViewPagerUtils {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    /**
     * Pages leaving the center shrink and fade.
     */
    public static ViewPager.PageTransformer getZoomOutPageTransformer() {
        return new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // A page more than one page width away is off screen, so it is only hidden.
                if (position < -1 || position > 1) {
                    page.setAlpha(0f);
                    return;
                }
                // Example: at position 0.1 the scale is 0.9; at 0.5 the raw value 0.5 is clamped
                // up to 0.85.
                float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
                float verticalMargin = page.getHeight() * (1 - scale) / 2;
                float horizontalMargin = page.getWidth() * (1 - scale) / 2;
                page.setTranslationX(position < 0 ? horizontalMargin - verticalMargin / 2 : -horizontalMargin + verticalMargin / 2);
                page.setScaleX(scale);
                page.setScaleY(scale);
                // Alpha maps scale 0.85 to 1 linearly onto 0.5 to 1. Scale 0.9 gives 0.5 + (0.05 /
                // 0.15) * 0.5, about 0.67.
                page.setAlpha(MIN_ALPHA + (scale - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
            }
        };
    }
}
