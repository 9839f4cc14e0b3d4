/*
 * Adds to BitmapSaverView's saving contract the calls that show a GPUImageFilterGroup, its
 * adjustment state and the screen title.
 */
package com.tools.screenshot.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;

/**
 * The filters screen as ApplyFiltersFragmentPresenter sees it.
 */
public interface ApplyFiltersFragmentView extends BitmapSaverView {
    /**
     * Nullable, so callers have to handle a screen that is not attached.
     */
    @Nullable
    Context getContext();

    void invalidateMenu();

    void setGroup(GPUImageFilterGroup group);

    void setAdjustable(boolean adjustable, int percentage);

    void updateTitle(@NonNull String title);
}
