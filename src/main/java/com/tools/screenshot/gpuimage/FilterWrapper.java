/*
 * Pairs a FilterType with the GPUImage filter built for it and maps a 0 to 100 strength onto that
 * filter's own setter. The constructor is private and fromType, its only caller, passes
 * create(type) for the same type, so the casts in adjust always match the filter's class.
 * getFilter hands out that filter for rendering, and canAdjust tells callers whether adjust will
 * change anything.
 */
package com.tools.screenshot.gpuimage;

import android.content.Context;
import android.graphics.PointF;
import android.support.annotation.NonNull;

import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHazeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSwirlFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToonFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

/**
 * One GPUImage filter of a FilterType and a way to set its strength from a percentage (0 to 100),
 * changing the same filter instance.
 */
public class FilterWrapper {

    @NonNull private final FilterType type;
    @NonNull private final GPUImageFilter filter;

    private FilterWrapper(@NonNull FilterType type, @NonNull GPUImageFilter filter) {
        this.type = type;
        this.filter = filter;
    }

    /**
     * The new filter keeps its constructor's settings until adjust is first called.
     */
    @NonNull
    public static FilterWrapper fromType(@NonNull Context context, @NonNull FilterType type) {
        return new FilterWrapper(type, create(type));
    }

    @NonNull
    private static GPUImageFilter create(@NonNull FilterType type) {
        // Covers every constant; the default throws IllegalArgumentException, so a constant added
        // to FilterType without a case here fails in fromType instead of yielding no filter.
        switch (type) {
            case BRIGHTNESS: return new GPUImageBrightnessFilter();
            case CONTRAST: return new GPUImageContrastFilter();
            case SATURATION: return new GPUImageSaturationFilter();
            case EXPOSURE: return new GPUImageExposureFilter();
            case GAMMA: return new GPUImageGammaFilter();
            case HUE: return new GPUImageHueFilter();
            case SHARPEN: return new GPUImageSharpenFilter();
            case SEPIA: return new GPUImageSepiaFilter();
            case MONOCHROME: return new GPUImageMonochromeFilter();
            case GRAYSCALE: return new GPUImageGrayscaleFilter();
            case INVERT: return new GPUImageColorInvertFilter();
            case POSTERIZE: return new GPUImagePosterizeFilter();
            case PIXELATION: return new GPUImagePixelationFilter();
            case GAUSSIAN_BLUR: return new GPUImageGaussianBlurFilter();
            // Vignette centred at (0.5, 0.5) in normalized image coordinates, coloured black {0,
            // 0, 0}, starting at 0.3 and ending at 0.75; adjust later moves only the start.
            case VIGNETTE: return new GPUImageVignetteFilter(new PointF(0.5f, 0.5f), new float[]{0f, 0f, 0f}, 0.3f, 0.75f);
            case EMBOSS: return new GPUImageEmbossFilter();
            case TOON: return new GPUImageToonFilter();
            case SKETCH: return new GPUImageSketchFilter();
            case SWIRL: return new GPUImageSwirlFilter();
            case HAZE: return new GPUImageHazeFilter();
            default: throw new IllegalArgumentException("no filter for " + type);
        }
    }

    /**
     * True for every type except GRAYSCALE, INVERT and SKETCH, which are exactly the types adjust
     * has no case for.
     */
    public boolean canAdjust() {
        return GPUImageFilterUtils.isAdjustable(type);
    }

    /**
     * Maps the percentage onto the range of the filter's setter.
     */
    public void adjust(int percentage) {
        // Clamps first, then divides by 100f to get a fraction in [0, 1]: 150 becomes 1.0, -20
        // becomes 0.0 and 37 becomes 0.37.
        final float p = Math.max(0, Math.min(100, percentage)) / 100f;
        switch (type) {
            // Example: 75% gives p = 0.75 and brightness -1 + 2 × 0.75 = 0.5, while 50% gives 0.
            case BRIGHTNESS: ((GPUImageBrightnessFilter) filter).setBrightness(range(-1f, 1f, p)); break;
            case CONTRAST: ((GPUImageContrastFilter) filter).setContrast(range(0f, 2f, p)); break;
            case SATURATION: ((GPUImageSaturationFilter) filter).setSaturation(range(0f, 2f, p)); break;
            case EXPOSURE: ((GPUImageExposureFilter) filter).setExposure(range(-2f, 2f, p)); break;
            case GAMMA: ((GPUImageGammaFilter) filter).setGamma(range(0f, 2f, p)); break;
            case HUE: ((GPUImageHueFilter) filter).setHue(range(0f, 360f, p)); break;
            case SHARPEN: ((GPUImageSharpenFilter) filter).setSharpness(range(-4f, 4f, p)); break;
            case SEPIA: ((GPUImageSepiaFilter) filter).setIntensity(range(0f, 2f, p)); break;
            case MONOCHROME: ((GPUImageMonochromeFilter) filter).setIntensity(range(0f, 1f, p)); break;
            // Colour levels are whole numbers: 50% gives 1 + 49 × 0.5 = 25.5, which Math.round
            // turns into 26; 0% gives 1 and 100% gives 50.
            case POSTERIZE: ((GPUImagePosterizeFilter) filter).setColorLevels(Math.round(range(1f, 50f, p))); break;
            case PIXELATION: ((GPUImagePixelationFilter) filter).setPixel(range(1f, 100f, p)); break;
            case GAUSSIAN_BLUR: ((GPUImageGaussianBlurFilter) filter).setBlurSize(range(0f, 3f, p)); break;
            case VIGNETTE: ((GPUImageVignetteFilter) filter).setVignetteStart(range(0f, 1f, p)); break;
            case EMBOSS: ((GPUImageEmbossFilter) filter).setIntensity(range(0f, 4f, p)); break;
            case TOON: ((GPUImageToonFilter) filter).setThreshold(range(0f, 1f, p)); break;
            case SWIRL: ((GPUImageSwirlFilter) filter).setAngle(range(0f, 2f, p)); break;
            case HAZE: ((GPUImageHazeFilter) filter).setDistance(range(-0.3f, 0.3f, p)); break;
            // GRAYSCALE, INVERT and SKETCH land here and are left unchanged.
            default: break;
        }
    }

    /**
     * Returns the same object each time, so later adjust calls show up in a filter already handed
     * out.
     */
    @NonNull
    public GPUImageFilter getFilter() {
        return filter;
    }

    /**
     * Linear interpolation: fraction 0 gives start, 1 gives end, and range(-4, 4, 0.25) = -4 + 8 ×
     * 0.25 = -2.
     */
    private static float range(float start, float end, float fraction) {
        return start + (end - start) * fraction;
    }
}
