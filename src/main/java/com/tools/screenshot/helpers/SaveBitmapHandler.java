/*
 * Runs one background save per save call, with an optional progress dialog and listener callbacks
 * around it. The settings made through Builder are copied into a SaveTask when save is called. The
 * task then shows the dialog and calls onBitmapSaveStart before the save, and after the save
 * dismisses the dialog and calls onBitmapSaved then onBitmapSaveEnd.
 */
package com.tools.screenshot.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;

import com.tools.screenshot.R;
import com.tools.screenshot.domainmodel.IDomainModel;
import com.tools.screenshot.domainmodel.Image;
import com.tools.screenshot.helpers.ui.dialogs.ScreenshotProgressDialog;
import com.tools.screenshot.utils.DialogUtils;

import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * Saves a bitmap through the domain model on a background task, into the given folder or, with
 * none, where the domain model puts new images.
 */
public class SaveBitmapHandler {

    @NonNull
    private final IDomainModel domainModel;
    @Nullable
    private Listener listener;
    /**
     * On by default, so a handler built without showProgressDialog(false) shows a dialog for every
     * save.
     */
    private boolean showProgressDialog = true;
    @Nullable
    private String saveDir;

    /**
     * Private, so a handler is only made through Builder.
     */
    private SaveBitmapHandler(@NonNull IDomainModel domainModel) {
        this.domainModel = domainModel;
    }

    public void save(@NonNull Bitmap bitmap, @NonNull Context context) {
        // The current listener, folder and progress flag are copied here. Changing them through
        // the builder afterwards affects only later saves, not this running task.
        new SaveTask(context, domainModel, bitmap, saveDir, showProgressDialog, listener).execute();
    }

    public interface Listener {
        void onBitmapSaveStart();

        void onBitmapSaved(@Nullable Image savedImage);

        void onBitmapSaveEnd();
    }

    private static class SaveTask extends AsyncTask<Void, Void, Image> {
        /**
         * Held weakly so the task does not keep the context alive. If it has been cleared by
         * onPreExecute, no dialog is shown, but the listener is still called.
         */
        private final WeakReference<Context> contextRef;
        private final IDomainModel domainModel;
        private final Bitmap bitmap;
        @Nullable
        private final String saveDir;
        private final boolean showProgress;
        @Nullable
        private final Listener listener;
        /**
         * Stays null when no dialog was shown, and onPostExecute passes it on regardless.
         */
        @Nullable
        private AlertDialog progressDialog;

        SaveTask(@NonNull Context context, @NonNull IDomainModel domainModel, @NonNull Bitmap bitmap,
                 @Nullable String saveDir, boolean showProgress, @Nullable Listener listener) {
            this.contextRef = new WeakReference<>(context);
            this.domainModel = domainModel;
            this.bitmap = bitmap;
            this.saveDir = saveDir;
            this.showProgress = showProgress;
            this.listener = listener;
        }

        @Override
        protected void onPreExecute() {
            Context context = contextRef.get();
            if (showProgress && context != null) {
                progressDialog = new ScreenshotProgressDialog.Builder(context)
                        .withMessage(String.format(Locale.getDefault(), "%s...", context.getString(R.string.saving)))
                        .build();
                progressDialog.show();
            }
            // Runs after the dialog is shown and before doInBackground, on the calling thread.
            if (listener != null)
                listener.onBitmapSaveStart();
        }

        @Override
        protected Image doInBackground(Void... voids) {
            // the domain model takes the String as the folder to save in
            return saveDir != null ? domainModel.save(bitmap, saveDir) : domainModel.save(bitmap);
        }

        @Override
        protected void onPostExecute(@Nullable Image image) {
            DialogUtils.dismissSafely(progressDialog);
            if (listener != null) {
                // The image may be null. onBitmapSaveEnd always follows onBitmapSaved, so
                // listeners can do their cleanup in one place.
                listener.onBitmapSaved(image);
                listener.onBitmapSaveEnd();
            }
        }
    }

    /**
     * Wraps a single SaveBitmapHandler, like DeleteHandler.Builder: build returns the same instance.
     */
    public static class Builder {
        private final SaveBitmapHandler handler;

        public Builder(@NonNull IDomainModel domainModel) {
            handler = new SaveBitmapHandler(domainModel);
        }

        public Builder withListener(@Nullable Listener listener) {
            // Since build returns this same handler, setting a listener after build also changes
            // it for that handler's later saves.
            handler.listener = listener;
            return this;
        }

        public Builder showProgressDialog(boolean show) {
            handler.showProgressDialog = show;
            return this;
        }

        public Builder saveIn(@Nullable String dir) {
            handler.saveDir = dir;
            return this;
        }

        public SaveBitmapHandler build() {
            return handler;
        }
    }
}
