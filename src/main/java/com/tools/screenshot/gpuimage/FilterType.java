/*
 * Lists the image filters with the string resource of each display name, and turns a constant into
 * its localized name through a Context.
 */
package com.tools.screenshot.gpuimage;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import com.tools.screenshot.R;

/**
 * The filters the filters screen offers, all from gpuimage-library 1.4.0, each with its name.
 */
public enum FilterType {
    BRIGHTNESS(R.string.filter_brightness),
    CONTRAST(R.string.filter_contrast),
    SATURATION(R.string.filter_saturation),
    EXPOSURE(R.string.filter_exposure),
    GAMMA(R.string.filter_gamma),
    HUE(R.string.filter_hue),
    SHARPEN(R.string.filter_sharpen),
    SEPIA(R.string.filter_sepia),
    MONOCHROME(R.string.filter_monochrome),
    GRAYSCALE(R.string.filter_grayscale),
    INVERT(R.string.filter_invert),
    POSTERIZE(R.string.filter_posterize),
    PIXELATION(R.string.filter_pixelation),
    GAUSSIAN_BLUR(R.string.filter_gaussian_blur),
    VIGNETTE(R.string.filter_vignette),
    EMBOSS(R.string.filter_emboss),
    TOON(R.string.filter_toon),
    SKETCH(R.string.filter_sketch),
    SWIRL(R.string.filter_swirl),
    HAZE(R.string.filter_haze);

    /**
     * Fixed per constant by the constructor; only getFilterName reads it.
     */
    @StringRes
    private final int nameRes;

    FilterType(@StringRes int nameRes) {
        this.nameRes = nameRes;
    }

    /**
     * The name is looked up on each call through context.getString, so it follows that context's
     * current configuration, such as its locale.
     */
    @NonNull
    public static String getFilterName(@NonNull Context context, @NonNull FilterType type) {
        return context.getString(type.nameRes);
    }
}
