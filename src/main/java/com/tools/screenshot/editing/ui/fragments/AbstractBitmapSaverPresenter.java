/*
 * Saves an edited bitmap from an editing screen, then ends that screen with a result that lists
 * the added and deleted image paths. A save goes through the injected SaveBitmapHandler builder,
 * and its BitmapSaveListener locks orientation and passes the saved Image to handleBitmapSaved.
 * When replacing, the view is asked to delete the original, and DeleteListener.onDeleted picks the
 * flow up again. onSaveFinished then either asks the view to show the saved image, whose dialog
 * result returns through handleActivityResult, or finishes at once. init must run before save or
 * delete, because it fills the builders.
 */
package com.tools.screenshot.editing.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.tools.screenshot.billing.IsPremiumUser;
import com.tools.screenshot.domainmodel.Image;
import com.tools.screenshot.editing.EditingComponent;
import com.tools.screenshot.helpers.DeleteHandler;
import com.tools.screenshot.helpers.SaveBitmapHandler;
import com.tools.screenshot.helpers.ui.activities.ImageSavedDialogActivity;
import com.tools.screenshot.helpers.ui.activities.ImageSavedDialogActivityIntentBuilder;
import com.tools.screenshot.utils.ActivityUtils;
import com.tools.screenshot.utils.ContextUtils;
import com.tools.screenshot.utils.ImageUtils;
import com.tools.screenshot.utils.StringUtils;
import com.tools.screenshot.views.BitmapSaverView;

import java.lang.ref.WeakReference;
import java.util.Collection;

import javax.inject.Inject;

import timber.log.Timber;

public abstract class AbstractBitmapSaverPresenter {

    /**
     * Result extras read by the caller; each holds one path or null and is written only in
     * setResultAndFinish.
     */
    public static final String EXTRA_IMAGES_ADDED = "EXTRA_IMAGES_ADDED";
    public static final String EXTRA_IMAGES_DELETED = "EXTRA_IMAGES_DELETED";

    /**
     * Request code for the saved-image dialog; handleActivityResult ignores every other code.
     */
    private static final int REQUEST_CODE_IMAGE_SAVE_DIALOG = 1;

    @Inject SaveBitmapHandler.Builder saveBuilder;
    @Inject DeleteHandler.Builder deleteBuilder;
    @Inject @IsPremiumUser boolean isPremiumUser;

    /**
     * One listener for the presenter's lifetime, attached to the injected save builder in init. It
     * and DeleteListener hold the presenter weakly, so a callback that arrives after the presenter
     * is gone does nothing.
     */
    private final BitmapSaveListener saveListener = new BitmapSaveListener(this);
    /**
     * Held weakly, so the presenter does not keep the view reachable; the methods here call get()
     * each time instead of caching the view.
     */
    private final WeakReference<BitmapSaverView> viewReference;

    /**
     * Paths reported in the result: addedImagePath is set by a successful save and cleared when
     * the saved-image dialog reports that image deleted; deletedImagePath is set by
     * DeleteListener.
     */
    @Nullable private String addedImagePath;
    @Nullable private String deletedImagePath;

    // when set, the original image is deleted once the new bitmap has been saved
    private boolean replaceOriginal = false;

    public AbstractBitmapSaverPresenter(@NonNull final BitmapSaverView view) {
        this.viewReference = new WeakReference<>(view);
    }

    /**
     * Injection fills saveBuilder, deleteBuilder and isPremiumUser, and the save listener is
     * attached only here, because the same builder instance serves every later save.
     */
    public void init(@NonNull final EditingComponent editingComponent) {
        editingComponent.inject(this);

        this.saveBuilder.withListener(saveListener);
    }

    public void save(@NonNull final Bitmap bitmap) {
        save(bitmap, null);
    }

    public void save(@NonNull final Bitmap bitmap, @Nullable final String saveDir) {
        // The save is skipped quietly when the view is gone or its activity is not active, and
        // then no listener callback follows.
        Activity activity = viewReference.get() != null ? viewReference.get().activity() : null;
        if (activity != null && ActivityUtils.isActive(activity)) {
            // The shared builder is set up again on each call, with the progress dialog and the
            // directory set before build; the outcome arrives at saveListener.
            this.saveBuilder.showProgressDialog(true).saveIn(saveDir).build().save(bitmap, activity);
        }
    }

    public void delete(@NonNull final Image image) {
        // Used for replace-original: no confirmation is asked, and a new DeleteListener carries
        // the outcome back to onSaveFinished.
        this.deleteBuilder.showProgressDialog(true).confirm(false).withListener(new DeleteListener(this)).build().delete(viewReference.get().activity(), image);
    }

    @Nullable
    Intent createShareIntent(final Context context, @NonNull final String imagePath) {
        // May return null; ApplyFiltersFragment.share then finishes the activity instead of
        // sharing.
        return ImageUtils.getShareIntent(context, imagePath, this.isPremiumUser);
    }

    void saveBitmap(@NonNull final Bitmap bitmap, @Nullable final String saveDir) {
        save(bitmap, saveDir);
    }

    void saveBitmapAndReplace(@NonNull final Bitmap bitmap, @Nullable final String saveDir) {
        // The flag is read and cleared in handleBitmapSaved, so it applies only to this save.
        this.replaceOriginal = true;
        saveBitmap(bitmap, saveDir);
    }

    void handleActivityResult(@NonNull final Activity activity, final int requestCode, final int resultCode, @Nullable final Intent data) {
        if (requestCode == REQUEST_CODE_IMAGE_SAVE_DIALOG) {

            // A saved image that the dialog reports as deleted is dropped from the result, so the
            // caller is not told of an image the dialog removed.
            if (resultCode == Activity.RESULT_OK && ImageSavedDialogActivity.getResult(data).getDeleted()) {
                addedImagePath = null;
            }

            // Any result from this dialog, cancel included, ends the screen.
            setResultAndFinish(activity);
        }
    }

    void launchImageSavedDialog(@NonNull final Fragment fragment, @NonNull final String imagePath) {
        // Started from the fragment so the result reaches the fragment's onActivityResult, which
        // forwards it to handleActivityResult.
        fragment.startActivityForResult(new ImageSavedDialogActivityIntentBuilder(imagePath).build(fragment.getActivity()), REQUEST_CODE_IMAGE_SAVE_DIALOG);
    }

    /**
     * If the view is gone, nothing happens and the screen stays open.
     */
    private void handleBitmapSaved(@Nullable Image savedImage) {
        if (this.viewReference.get() != null) {
            if (savedImage != null) {
                addedImagePath = savedImage.getAbsolutePath();
            }
            // When replacing after a save that succeeded, finishing waits for
            // DeleteListener.onDeleted. That method records the deleted path and then calls
            // onSaveFinished. A failed save never deletes the original.
            final boolean replace = replaceOriginal && savedImage != null;
            // Cleared before branching, so a later plain save never deletes the original. Example:
            // replace is requested and the save returns null, so replace is false and the flow
            // goes to onSaveFinished with no deletion.
            replaceOriginal = false;
            if (replace) {
                this.viewReference.get().deleteOriginal();
            } else {
                onSaveFinished();
            }
        }
    }

    private void lockOrientation() {
        if (viewReference.get() != null) {
            ContextUtils.lockOrientation(viewReference.get().activity());
        }
    }

    private void logBitmapSaveEnd() {
        Timber.d("onBitmapSaveEnd");
    }

    private void onSaveFinished() {
        Activity activity = viewReference.get() != null ? viewReference.get().activity() : null;
        if (activity != null && ActivityUtils.isActive(activity)) {
            // A non-null saved path shows the image, and finishing then waits for that dialog's
            // result; otherwise the screen ends now.
            if (addedImagePath != null) {
                openSavedImage(addedImagePath);
            }
            else {
                setResultAndFinish(activity);
            }
        }
    }

    private void setResultAndFinish(Activity activity) {
        // Example: after a replace, added "/pics/new.png" and deleted "/pics/old.png" both go into
        // the result. If both are null or empty, no result is set, and the activity keeps its
        // default canceled result.
        if (!StringUtils.isEmpty(deletedImagePath) || !StringUtils.isEmpty(addedImagePath)) {
            Intent data = new Intent();
            data.putExtra(EXTRA_IMAGES_ADDED, addedImagePath);
            data.putExtra(EXTRA_IMAGES_DELETED, deletedImagePath);
            activity.setResult(Activity.RESULT_OK, data);
        }
        activity.finish();
    }

    private static class BitmapSaveListener implements SaveBitmapHandler.Listener {

        private final WeakReference<AbstractBitmapSaverPresenter> presenterRef;

        BitmapSaveListener(final AbstractBitmapSaverPresenter presenter) {
            this.presenterRef = new WeakReference<>(presenter);
        }

        @Override
        public void onBitmapSaveStart() {
            if (presenterRef.get() != null) {
                presenterRef.get().lockOrientation();
            }
        }

        @Override
        public void onBitmapSaved(@Nullable final Image savedImage) {
            if (presenterRef.get() != null) {
                presenterRef.get().handleBitmapSaved(savedImage);
            }
        }

        @Override
        public void onBitmapSaveEnd() {
            if (presenterRef.get() != null) {
                presenterRef.get().logBitmapSaveEnd();
            }
        }
    }

    private void openSavedImage(String savedImagePath) {
        this.viewReference.get().showSavedImage(savedImagePath);
    }

    private static class DeleteListener implements DeleteHandler.Listener {

        private final WeakReference<AbstractBitmapSaverPresenter> presenterRef;

        DeleteListener(@NonNull final AbstractBitmapSaverPresenter presenter) {
            this.presenterRef = new WeakReference<>(presenter);
        }

        @Override
        public void onDeletionStart(final Collection<Image> images) { }

        @Override
        public void onDeletionCancelled(final Collection<Image> images) { }

        @Override
        public void onDeleted(@Nullable final Context context, @NonNull final Collection<Image> deletedImages, @NonNull final Collection<Image> notDeletedImages) {
            if (presenterRef.get() != null) {
                // Only the first deleted image is recorded; delete passes a single image, so this
                // is the original. Finishing goes ahead even when nothing was deleted.
                if (!deletedImages.isEmpty()) {
                    Image originalDeleted = deletedImages.iterator().next();
                    presenterRef.get().deletedImagePath = originalDeleted.getAbsolutePath();
                }
                presenterRef.get().onSaveFinished();
            }
        }
    }
}
