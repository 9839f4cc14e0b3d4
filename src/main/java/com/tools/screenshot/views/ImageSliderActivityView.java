/*
 * Adds to image loading and ad callbacks the updates for single images. The favorite and rename
 * results arrive as flags together with the affected images.
 */
package com.tools.screenshot.views;

import android.support.annotation.NonNull;

import com.tools.screenshot.ads.presenters.AdPresenterView;
import com.tools.screenshot.domainmodel.Image;

import java.io.File;

/**
 * The image viewer as its presenter sees it.
 */
public interface ImageSliderActivityView extends LoadImagesView, AdPresenterView {
    void remove(@NonNull Image image);

    void addNewImage(@NonNull Image image);

    void onToggleFavoriteStatusCompleted(@NonNull Image image, boolean isFavoriteColumnSet);

    void onFileRenamed(@NonNull File oldFile, @NonNull File newFile, boolean fileRenamed);
}
