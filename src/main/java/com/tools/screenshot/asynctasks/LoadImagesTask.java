package com.tools.screenshot.asynctasks;

import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.tools.screenshot.domainmodel.IDomainModel;
import com.tools.screenshot.domainmodel.Image;
import com.tools.screenshot.views.LoadImagesView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads the images of a folder in the background, newest first, and shows them or the empty view.
 * The view shows its loading state meanwhile. Subclasses that load otherwise pass no folder and
 * show the result themselves.
 */
public class LoadImagesTask extends AsyncTask<Void, Void, List<Image>> {

    protected final IDomainModel domainModel;
    protected final WeakReference<LoadImagesView> viewRef;
    @Nullable
    private final String folderPath;

    public LoadImagesTask(@NonNull LoadImagesView view, @NonNull IDomainModel domainModel) {
        this(view, domainModel, null);
    }

    public LoadImagesTask(@NonNull LoadImagesView view, @NonNull IDomainModel domainModel, @Nullable String folderPath) {
        this.viewRef = new WeakReference<>(view);
        this.domainModel = domainModel;
        this.folderPath = folderPath;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        LoadImagesView view = viewRef.get();
        if (view != null) {
            view.showLoading();
        }
    }

    @Override
    protected List<Image> doInBackground(Void... params) {
        return folderPath == null ? new ArrayList<Image>() : domainModel.getImages(folderPath);
    }

    @Override
    protected void onPostExecute(List<Image> images) {
        super.onPostExecute(images);
        LoadImagesView view = viewRef.get();
        if (view == null) {
            return;
        }
        view.hideLoading();
        if (folderPath != null) {
            if (images.isEmpty()) {
                view.showNoImagesView(folderPath);
            } else {
                view.showImages(folderPath, images);
            }
        }
    }
}
