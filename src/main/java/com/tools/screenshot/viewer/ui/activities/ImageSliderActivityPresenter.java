/*
 * Carries out the image viewer's commands on the current image and reports the results back to the
 * view. The view is held only weakly, so each callback first checks that the view is still alive
 * and drops the result if not. init must run before anything else: it injects the domain model,
 * analytics, delete handler, ad objects and other dependencies, and starts loading the
 * interstitial ad. Editing actions start other activities for a result, and handleActivityResult
 * later adds or removes pages based on what the editor reports.
 */
package com.tools.screenshot.viewer.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.tools.screenshot.R;
import com.tools.screenshot.ads.AdsModule;
import com.tools.screenshot.ads.presenters.AdPresenter;
import com.tools.screenshot.ads.utils.GoogleAdUtils;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.asynctasks.LoadImagesTask;
import com.tools.screenshot.asynctasks.LoadSingleImageTask;
import com.tools.screenshot.billing.IsPremiumUser;
import com.tools.screenshot.domainmodel.IDomainModel;
import com.tools.screenshot.domainmodel.Image;
import com.tools.screenshot.editing.ui.activities.CropActivity;
import com.tools.screenshot.editing.ui.activities.EditingActivity;
import com.tools.screenshot.editing.ui.fragments.AbstractBitmapSaverPresenter;
import com.tools.screenshot.helpers.DeleteHandler;
import com.tools.screenshot.helpers.SettingsApplier;
import com.tools.screenshot.settings.ImageGenerator;
import com.tools.screenshot.utils.ImageUtils;
import com.tools.screenshot.utils.StringUtils;
import com.tools.screenshot.viewer.ViewerComponent;
import com.tools.screenshot.views.ImageSliderActivityView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Collection;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * The viewer's actions on the image of the current page.
 */
public class ImageSliderActivityPresenter {

  /**
   * REQUEST_EDIT is the only code handleActivityResult reacts to; results for REQUEST_EDIT_WITH
   * are ignored there.
   */
  static final int REQUEST_EDIT = 1;
  static final int REQUEST_EDIT_WITH = 2;

  /**
   * Held weakly so callbacks and tasks that keep the presenter do not keep a finished view alive.
   */
  private final WeakReference<ImageSliderActivityView> viewRef;

  @Inject IDomainModel domainModel;
  @Inject @IsPremiumUser boolean isPremiumUser;
  @Inject DeleteHandler.Builder deleteHandlerBuilder;
  @Inject ImageGenerator imageGenerator;
  @Inject Bitmap.CompressFormat compressFormat;
  @Inject Analytics analytics;
  @Inject SettingsApplier settingsApplier;
  @Inject AdPresenter adPresenter;
  /**
   * Either ad may be injected as null; the interstitial is checked before each use.
   */
  @Inject @Named(AdsModule.AD_UNIT_ID_IMAGE_SLIDER) @Nullable AdView adView;
  @Inject @Named(AdsModule.AD_UNIT_ID_INTERSTITIAL_EDIT_WITH_OTHERS) @Nullable InterstitialAd interstitialAd;

  public ImageSliderActivityPresenter(@NonNull ImageSliderActivityView view) {
    this.viewRef = new WeakReference<>(view);
  }

  public void init(@NonNull ViewerComponent component) {
    component.inject(this);
    // Loading starts right after injection, so the ad can be ready by the time editWith wants to
    // show it.
    if (interstitialAd != null) {
      interstitialAd.loadAd(GoogleAdUtils.createAdRequestBuilder().build());
    }
  }

  public void loadImagesFromDir(@Nullable String dir) {
    ImageSliderActivityView view = viewRef.get();
    if (view != null) {
      // With no live view there is nothing to deliver images to, so no task starts.
      new LoadImagesTask(view, domainModel, dir).execute();
    }
  }

  public void loadImagesFromUri(@NonNull Uri uri) {
    ImageSliderActivityView view = viewRef.get();
    if (view != null) {
      new LoadSingleImageTask(uri, view, domainModel).execute();
    }
  }

  public void rename(@NonNull final Activity activity, @NonNull final Image image) {
    final String name = image.getName();
    final int dot = name.lastIndexOf('.');
    // The extension keeps its dot and is added back after the user edits only the base name.
    // Example: "shot.2.png" splits at the last dot into "shot.2" and ".png". A name like
    // ".nomedia" has its dot at index 0, so it counts as having no extension and is edited whole.
    final String extension = dot > 0 ? name.substring(dot) : "";
    final EditText editText = new EditText(activity);
    editText.setSingleLine(true);
    editText.setText(dot > 0 ? name.substring(0, dot) : name);
    new AlertDialog.Builder(activity)
        .setTitle(R.string.rename)
        .setView(editText)
        .setPositiveButton(R.string.rename, new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            String newName = editText.getText().toString().trim();
            // Blank input after trimming leaves the file untouched. Unlike cancel, it logs nothing
            // and tells the view nothing.
            if (StringUtils.isEmpty(newName)) {
              return;
            }
            File target = new File(image.getParentFile(), newName + extension);
            // Any false result from move shows the file-exists message.
            boolean renamed = domainModel.move(image, target);
            if (renamed) {
              analytics.logRenameFile(image.getAbsolutePath(), target.getAbsolutePath());
            } else {
              Toast.makeText(activity, R.string.file_exists, Toast.LENGTH_SHORT).show();
            }
            ImageSliderActivityView view = viewRef.get();
            if (view != null) {
              // The view hears about both outcomes; the renamed flag tells them apart.
              view.onFileRenamed(image, target, renamed);
            }
          }
        })
        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            analytics.logCancelRename(image.getAbsolutePath());
          }
        })
        .show();
  }

  public void setAs(@NonNull Activity activity, @NonNull Image image) {
    ImageUtils.setAs(activity, image);
  }

  public void share(@NonNull Context context, @NonNull Image image) {
    ImageUtils.share(context, image.getAbsolutePath(), isPremiumUser);
    // The analytics label marks the share as coming from the slider.
    analytics.logShareImage("image_slider");
  }

  /**
   * Asks for confirmation first; the page of a deleted image is removed.
   */
  public void delete(@NonNull Context context, @NonNull Image image, boolean showProgressDialog) {
    // A fresh handler is built from the injected builder on each call. The listener gets the weak
    // view reference, not the view, so a slow deletion does not hold on to the activity.
    deleteHandlerBuilder
        .confirm(true)
        .showProgressDialog(showProgressDialog)
        .withListener(new DeleteListener(viewRef))
        .build()
        .delete(context, image);
  }

  public void print(@NonNull Context context, @NonNull Image image) {
    ImageUtils.print(context, image);
  }

  public void crop(@NonNull Activity activity, @NonNull Image image) {
    // Crop, draw and filters all use REQUEST_EDIT, so the images they save or delete come back
    // through handleActivityResult.
    activity.startActivityForResult(CropActivity.createIntent(activity, image.getAbsolutePath()), REQUEST_EDIT);
    analytics.logCrop(image.getAbsolutePath());
  }

  public void draw(@NonNull Activity activity, @NonNull Image image) {
    activity.startActivityForResult(EditingActivity.draw(activity, image.getAbsolutePath()), REQUEST_EDIT);
    analytics.logDraw(image.getAbsolutePath());
  }

  public void applyFilters(@NonNull Activity activity, @NonNull Image image) {
    activity.startActivityForResult(EditingActivity.applyFilters(activity, image.getAbsolutePath()), REQUEST_EDIT);
    analytics.logApplyFilters(image.getAbsolutePath());
  }

  public void editWith(@NonNull Activity activity, @NonNull Image image) {
    // External editors use REQUEST_EDIT_WITH, whose result handleActivityResult ignores.
    ImageUtils.onEdit(activity, image, REQUEST_EDIT_WITH);
    analytics.logEditWithOthers(image.getAbsolutePath());
    // The interstitial shows only if it has finished loading; otherwise the edit goes ahead with
    // no ad.
    if (interstitialAd != null && interstitialAd.isLoaded()) {
      interstitialAd.show();
    }
  }

  public void openWith(@NonNull Context context, @NonNull Image image) {
    ImageUtils.open(context, image);
    analytics.logOpenImageWithOtherApps();
  }

  public void open(@NonNull Context context, @Nullable Image image) {
    ImageUtils.open(context, image);
  }

  /**
   * The flag flips only when the stored status was flipped.
   */
  public void toggleFavorite(@NonNull Image image) {
    // The in-memory flag changes only after the stored status changed, so the two stay in step. On
    // failure the view still hears back, with toggled set to false.
    boolean toggled = domainModel.toggleFavoriteStatus(image.getAbsolutePath());
    if (toggled) {
      image.setIsFavorite(!image.isFavorite());
      analytics.logToggleFavorite(image.getAbsolutePath());
    }
    ImageSliderActivityView view = viewRef.get();
    if (view != null) {
      view.onToggleFavoriteStatusCompleted(image, toggled);
    }
  }

  /**
   * An editor's result names the image it added and the one it deleted, either may be absent.
   */
  public void handleActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    ImageSliderActivityView view = viewRef.get();
    // Cancelled edits, other request codes, a missing result intent or a view that is gone all end
    // here with no changes.
    if (requestCode != REQUEST_EDIT || resultCode != Activity.RESULT_OK || data == null || view == null) {
      return;
    }
    String deleted = data.getStringExtra(AbstractBitmapSaverPresenter.EXTRA_IMAGES_DELETED);
    String added = data.getStringExtra(AbstractBitmapSaverPresenter.EXTRA_IMAGES_ADDED);
    // The new image goes in first: removing the only image would leave the pager empty.
    if (!StringUtils.isEmpty(added)) {
      view.addNewImage(new Image(added));
    }
    if (!StringUtils.isEmpty(deleted)) {
      view.remove(new Image(deleted));
    }
  }

  public void loadAd() {
    // Only the slider's banner view goes to the ad presenter; the other two arguments are null.
    adPresenter.loadAd(null, null, adView);
  }

  /**
   * onPause, onResume and onDestroy pass the activity lifecycle on to the ad presenter, so call
   * them from the matching activity callbacks.
   */
  public void onPause() {
    adPresenter.pause();
  }

  public void onResume() {
    adPresenter.resume();
  }

  public void onDestroy() {
    adPresenter.destroy();
  }

  /**
   * Static, so it holds no reference to the presenter; it shares only the presenter's weak view
   * reference.
   */
  private static class DeleteListener implements DeleteHandler.Listener {
    private final WeakReference<ImageSliderActivityView> viewRef;

    DeleteListener(WeakReference<ImageSliderActivityView> viewRef) {
      this.viewRef = viewRef;
    }

    @Override public void onDeletionStart(Collection<Image> images) {
    }

    /**
     * Only deleted images leave the pager. Images that failed to delete stay, and start and cancel
     * events are ignored.
     */
    @Override public void onDeleted(@Nullable Context context, @NonNull Collection<Image> deletedImages,
        @NonNull Collection<Image> undeletedImages) {
      ImageSliderActivityView view = viewRef.get();
      if (view != null) {
        for (Image image : deletedImages) {
          view.remove(image);
        }
      }
    }

    @Override public void onDeletionCancelled(Collection<Image> images) {
    }
  }
}
