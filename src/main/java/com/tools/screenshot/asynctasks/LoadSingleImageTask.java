package com.tools.screenshot.asynctasks;

import android.net.Uri;
import android.support.annotation.NonNull;

import com.tools.screenshot.domainmodel.IDomainModel;
import com.tools.screenshot.domainmodel.Image;
import com.tools.screenshot.views.LoadImagesView;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Loads at most one image, so the resulting list holds zero or one element.
 */
public class LoadSingleImageTask
        extends LoadImagesTask {

    private final Uri imageUri;

    /**
     * Constructor
     *
     * @param imageUri           the uri of the image to load
     * @param contentView        the view to show the loaded image in
     * @param domainModel the domain model to query
     */
    public LoadSingleImageTask(@NonNull Uri imageUri,
                               @NonNull LoadImagesView contentView,
                               @NonNull IDomainModel domainModel) {
        super(contentView, domainModel);
        this.imageUri = imageUri;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected List<Image> doInBackground(Void... params) {
        // only load a single image
        List<Image> images = new ArrayList<>();
        // When no image exists for the uri, the list stays empty, and onPostExecute treats that as
        // a failure.
        Image image = domainModel.getImage(imageUri);
        if (image != null) {
            images.add(image);
        }
        return images;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onPostExecute(List<Image> images) {
        // The superclass handling runs first, even when the result is empty.
        super.onPostExecute(images);

        // An empty list means the lookup failed. The view is not updated, and the failure is
        // logged only at debug level.
        if (images.isEmpty()) {
            // there's an error
            Timber.d("could not load image for uri=%s", imageUri);
            return;
        }

        // The view may be gone by the time the task finishes, and then nothing is shown. The
        // single image's parent is passed along with the list.
        if (viewRef.get() != null) {
            viewRef.get().showImages(images.get(0).getParent(), images);
        } else {
            Timber.e("view ref is null");
        }
    }
}
