/*
 * Deletes images on a background thread through IDomainModel, either straight away or after a
 * confirmation dialog that logs the user's choice to Analytics. A Builder sets one handler's flags
 * and listener; delete() takes the confirm or direct path, and the direct path and a confirmed
 * dialog both start a new DeleteTask. The task optionally shows a progress dialog and calls
 * onDeletionStart on the UI thread, lets the domain model fill deleted and undeleted lists off
 * that thread, then dismisses the dialog and reports both lists through onDeleted.
 */
package com.tools.screenshot.helpers;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.Size;
import android.support.v7.app.AlertDialog;

import com.tools.screenshot.R;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.domainmodel.IDomainModel;
import com.tools.screenshot.domainmodel.Image;
import com.tools.screenshot.helpers.ui.dialogs.ScreenshotProgressDialog;
import com.tools.screenshot.utils.DialogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

/**
 * Deletes the given images through the domain model, optionally after a confirmation dialog
 */
public class DeleteHandler {

    @NonNull
    private final Analytics analytics;
    @NonNull
    private final IDomainModel domainModel;
    @Nullable
    private Listener listener;
    /**
     * Both flags default to true, so a handler built with no setter calls asks for confirmation
     * and shows progress.
     */
    private boolean confirm = true;
    private boolean showProgressDialog = true;

    private DeleteHandler(@NonNull Analytics analytics, @NonNull IDomainModel domainModel) {
        this.analytics = analytics;
        this.domainModel = domainModel;
    }

    /**
     * The collection is kept by reference, not copied, and is read again on the worker thread and
     * in the callbacks.
     */
    public void delete(final @NonNull Context context, final @NonNull @Size(min = 1) Collection<Image> images) {
        if (confirm) {
            showConfirmDialog(context, images);
        } else {
            deleteInBackground(context, images);
        }
    }

    /**
     * Wraps one image in a list so the single-image case goes through the same collection path.
     */
    public void delete(final @NonNull Context context, @NonNull Image image) {
        final List<Image> images = new ArrayList<>();
        images.add(image);
        delete(context, images);
    }

    /**
     * Path to Image to one-element list, then on to delete(Context, Collection).
     */
    public void delete(final @NonNull Context context, @NonNull String imagePath) {
        delete(context, new Image(imagePath));
    }

    private void showConfirmDialog(final Context context, final Collection<Image> images) {
        // If the delete and images strings are "Delete" and "images", three images give the title
        // "Delete 3 images?", with the count formatted in the default locale.
        final String title = String.format(Locale.getDefault(), "%s %d %s?",
                context.getString(R.string.delete),
                images.size(),
                context.getString(R.string.images));
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(R.string.cannot_be_undone)
                .setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Deletion is started before the count is logged; both read the same
                        // collection.
                        deleteInBackground(context, images);
                        analytics.logDeleteImages(images.size());
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining deletes nothing and reports the untouched collection to the
                        // listener, if one is set.
                        analytics.logDoNotDeleteImages();
                        if (listener != null)
                            listener.onDeletionCancelled(images);
                    }
                })
                .create()
                .show();
    }

    private void deleteInBackground(Context context, Collection<Image> images) {
        // Hands over the listener and progress flag as they are now, so builder changes after this
        // call do not reach a task already started.
        new DeleteTask(context, domainModel, images, showProgressDialog, this.listener).execute();
    }

    /**
     * Static so it holds no reference to the handler; the context is held weakly so a running
     * deletion does not keep it alive.
     */
    private static class DeleteTask extends AsyncTask<Void, Void, Void> {
        /**
         * Filled by the domain model during doInBackground and read in onDeletionFinished, after
         * AsyncTask has moved back to the UI thread.
         */
        private final List<Image> deletedImages = new ArrayList<>();
        private final List<Image> undeletedImages = new ArrayList<>();
        private final WeakReference<Context> contextRef;
        private final @NonNull IDomainModel domainModel;
        private final Collection<Image> images;
        private final boolean showProgress;
        @Nullable
        private final Listener listener;
        @Nullable
        private AlertDialog progressDialog;

        DeleteTask(@NonNull Context context,
                   @NonNull IDomainModel domainModel,
                   @NonNull @Size(min = 1) Collection<Image> images,
                   boolean showProgress,
                   @Nullable Listener listener) {
            this.contextRef = new WeakReference<>(context);
            this.images = images;
            this.showProgress = showProgress;
            this.listener = listener;
            this.domainModel = domainModel;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // If the context has already been collected no dialog is shown, but deletion still
            // runs.
            if (showProgress) {
                DialogUtils.dismissSafely(progressDialog);
                Context context = contextRef.get();
                if (context != null) {
                    String message = String.format(Locale.getDefault(), "%s...", context.getString(R.string.deleting));
                    progressDialog = new ScreenshotProgressDialog.Builder(context)
                            .withMessage(message)
                            .build();
                    progressDialog.show();
                }
            }
            // Runs on the UI thread before doInBackground starts.
            if (listener != null)
                listener.onDeletionStart(images);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            return performDeletion(voids);
        }

        /**
         * Runs on the worker thread; the domain model writes its results into the two output
         * lists.
         */
        protected Void performDeletion(Void... voids) {
            domainModel.delete(images, deletedImages, undeletedImages);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            onDeletionFinished(aVoid);
        }

        protected void onDeletionFinished(Void aVoid) {
            super.onPostExecute(aVoid);
            DialogUtils.dismissSafely(progressDialog);
            if (listener != null)
                listener.onDeleted(contextRef.get(), deletedImages, undeletedImages);
        }
    }

    /**
     * Every setter writes into the same handler and build() returns it, so repeated build() calls
     * give one object and setter calls after build() still change it.
     */
    public static class Builder {
        private final DeleteHandler handler;

        public Builder(@NonNull Analytics analytics, @NonNull IDomainModel domainModel) {
            handler = new DeleteHandler(analytics, domainModel);
        }

        public Builder confirm(boolean confirm) {
            handler.confirm = confirm;
            return this;
        }

        public Builder showProgressDialog(boolean showProgressDialog) {
            handler.showProgressDialog = showProgressDialog;
            return this;
        }

        public Builder withListener(@Nullable Listener listener) {
            handler.listener = listener;
            return this;
        }

        public DeleteHandler build() {
            return handler;
        }
    }

    /**
     * A delete() that runs reports onDeletionStart and then onDeleted; declining the confirmation
     * reports onDeletionCancelled instead.
     */
    public interface Listener {
        void onDeletionStart(Collection<Image> images);

        /**
         * @param deletedImages   images that were deleted
         * @param undeletedImages images that were not deleted
         */
        void onDeleted(@Nullable Context context, @NonNull Collection<Image> deletedImages, @NonNull Collection<Image> undeletedImages);

        void onDeletionCancelled(Collection<Image> images);
    }
}
