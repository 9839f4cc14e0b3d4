package com.tools.screenshot.views;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.Size;

import com.tools.screenshot.domainmodel.Image;

import java.util.List;

/**
 * A screen that loads images in the background and shows them, or an empty view.
 */
public interface LoadImagesView {
    void showLoading();

    void hideLoading();

    void showImages(@Nullable String path, @NonNull @Size(min = 1) List<Image> images);

    void showNoImagesView(@Nullable String path);
}
