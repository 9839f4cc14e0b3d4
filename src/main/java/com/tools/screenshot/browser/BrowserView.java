/*
 * Lets the presenter show a saved capture and drive the page-load progress bar.
 */
package com.tools.screenshot.browser;

import android.support.annotation.NonNull;

import com.tools.screenshot.domainmodel.Image;

interface BrowserView {
    void showSavedImage(@NonNull Image image);

    void showProgressBar();

    void hideProgressBar();

    void updateProgress(int newProgress);
}
