/*
 * activity() may return null, so presenters must check it before using the activity.
 */
package com.tools.screenshot.views;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * A screen whose edited bitmap AbstractBitmapSaverPresenter saves.
 */
public interface BitmapSaverView {
    @Nullable
    Activity activity();

    void deleteOriginal();

    void showSavedImage(@NonNull String path);

    void share(@NonNull String path);
}
