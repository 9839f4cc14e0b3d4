/*
 * Keeps only a weak reference to ImagesFragment, so background tasks and delete callbacks do not
 * keep a discarded fragment reachable, and they skip their work once it is gone. The injected
 * fields are null until init runs, so init must come before any other call. Loads run as
 * LoadImagesTask or LoadFavoritesTask. Deletes go through a DeleteHandler whose listener passes
 * the deleted images to the fragment, and ad calls go to AdPresenter.
 */
package com.tools.screenshot.viewer.ui.fragments;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.Size;

import com.google.android.gms.ads.AdView;
import com.tools.screenshot.ads.AdsModule;
import com.tools.screenshot.ads.presenters.AdPresenter;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.asynctasks.LoadImagesTask;
import com.tools.screenshot.domainmodel.IDomainModel;
import com.tools.screenshot.domainmodel.Image;
import com.tools.screenshot.helpers.DeleteHandler;
import com.tools.screenshot.viewer.ViewerComponent;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Loads the screenshots list or the favorites, and carries out the list's actions on the domain
 * model.
 */
public class ImagesFragmentPresenter {

    private final WeakReference<ImagesFragment> viewRef;

    @Inject IDomainModel domainModel;
    @Inject DeleteHandler.Builder deleteHandlerBuilder;
    /**
     * May be null, and loadAd passes it on unchanged.
     */
    @Inject @Named(AdsModule.AD_UNIT_ID_IMAGES) @Nullable AdView adView;
    @Inject Analytics analytics;
    @Inject AdPresenter adPresenter;

    ImagesFragmentPresenter(@NonNull ImagesFragment view) {
        this.viewRef = new WeakReference<>(view);
    }

    void init(@NonNull ViewerComponent component) {
        component.inject(this);
    }

    void loadImages(@NonNull String folderPath) {
        // If the fragment has already been collected, no task is started and nothing is shown.
        ImagesFragment view = viewRef.get();
        if (view != null) {
            new LoadImagesTask(view, domainModel, folderPath).execute();
        }
    }

    void loadFavorites() {
        ImagesFragment view = viewRef.get();
        if (view != null) {
            new LoadFavoritesTask(view, domainModel).execute();
        }
    }

    /**
     * The action mode's submenu has already confirmed, so no dialog is shown here.
     */
    void delete(@NonNull Context context, @NonNull @Size(min = 1) Collection<Image> images) {
        // The same injected builder is used for every delete, and each call sets all three options
        // again before build.
        deleteHandlerBuilder
                .confirm(false)
                .showProgressDialog(true)
                .withListener(new DeleteListener(viewRef))
                .build()
                .delete(context, images);
    }

    void markFavorite(@NonNull Collection<Image> images) {
        domainModel.markFavorite(images);
    }

    void unmarkFavorite(@NonNull Collection<Image> images) {
        domainModel.unmarkFavorite(images);
    }

    void loadAd() {
        // Only adView is given; the first two arguments are passed as null.
        adPresenter.loadAd(null, null, adView);
    }

    void onPause() {
        adPresenter.pause();
    }

    void onResume() {
        adPresenter.resume();
    }

    void onDestroy() {
        adPresenter.destroy();
    }

    private static class LoadFavoritesTask extends LoadImagesTask {
        /**
         * Uses the constructor without a folder path. doInBackground is overridden, so the folder
         * is never read.
         */
        LoadFavoritesTask(@NonNull ImagesFragment view, @NonNull IDomainModel domainModel) {
            super(view, domainModel);
        }

        @Override
        protected List<Image> doInBackground(Void... params) {
            // domainModel and viewRef are fields inherited from LoadImagesTask.
            return domainModel.getFavorites();
        }

        @Override
        protected void onPostExecute(List<Image> images) {
            // super runs first, then the result decides the view. For example, 0 favorites calls
            // showNoImagesView(null), and 5 favorites calls showImages(null, list), which keeps
            // that method's minimum size of 1. The path is null because favorites do not come from
            // one folder.
            super.onPostExecute(images);
            if (viewRef.get() != null) {
                if (images.isEmpty()) {
                    viewRef.get().showNoImagesView(null);
                } else {
                    viewRef.get().showImages(null, images);
                }
            }
        }
    }

    private static class DeleteListener implements DeleteHandler.Listener {
        /**
         * Shares the presenter's WeakReference object, so the listener does not keep the fragment
         * reachable either.
         */
        private final WeakReference<ImagesFragment> viewRef;

        DeleteListener(WeakReference<ImagesFragment> viewRef) {
            this.viewRef = viewRef;
        }

        @Override
        public void onDeletionStart(Collection<Image> images) {
        }

        @Override
        public void onDeleted(@Nullable Context context, @NonNull Collection<Image> deletedImages,
                              @NonNull Collection<Image> undeletedImages) {
            // Only the deleted images are passed on; undeletedImages are ignored. The start and
            // cancel callbacks do nothing.
            ImagesFragment view = viewRef.get();
            if (view != null) {
                view.onImagesDeleted(deletedImages);
            }
        }

        @Override
        public void onDeletionCancelled(Collection<Image> images) {
        }
    }
}
