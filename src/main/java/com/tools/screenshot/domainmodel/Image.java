package com.tools.screenshot.domainmodel;

import android.support.annotation.NonNull;

import java.io.File;

/**
 * An image file with its favorite flag. Equality stays File's (by path), so the flag does not
 * take part in it.
 */
public class Image extends File {

    private boolean isFavorite;

    public Image(@NonNull String path) {
        super(path);
    }

    public Image(@NonNull File file) {
        super(file.getAbsolutePath());
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }
}
