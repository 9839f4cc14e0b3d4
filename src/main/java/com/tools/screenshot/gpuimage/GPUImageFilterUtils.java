package com.tools.screenshot.gpuimage;

import android.support.annotation.NonNull;

/**
 * Facts about filter types that hold without building a filter.
 */
public class GPUImageFilterUtils {

    /** Whether the filter has a strength the slider can set; FilterWrapper.canAdjust agrees. */
    public static boolean isAdjustable(@NonNull FilterType type) {
        switch (type) {
            case GRAYSCALE:
            case INVERT:
            case SKETCH:
                return false;
            default:
                return true;
        }
    }
}
