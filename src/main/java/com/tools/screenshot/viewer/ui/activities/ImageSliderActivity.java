/*
 * Shows a swipeable pager of the images in one folder, started either from a file path (intent
 * extras or saved state) or from a content URI. onCreate builds the presenter and its injected
 * component, binds the views, sets up the pager and then picks the starting image; on Jelly Bean
 * and later, loading goes through permission-checked wrappers. The presenter reports back through
 * the view callbacks, which update the shared adapter and set RESULT_OK so the caller can tell
 * something changed. Menu actions always act on the image at the pager's current page.
 */
package com.tools.screenshot.viewer.ui.activities;

import android.Manifest.permission;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.Size;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.tools.screenshot.R;
import com.tools.screenshot.activities.BackNavigableActivity;
import com.tools.screenshot.adapters.ImageSliderAdapter;
import com.tools.screenshot.ads.AdsModule;
import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.domainmodel.Image;
import com.tools.screenshot.utils.ActivityUtils;
import com.tools.screenshot.utils.AnimationUtils;
import com.tools.screenshot.utils.DateTimeUtils;
import com.tools.screenshot.utils.DrawableUtils;
import com.tools.screenshot.utils.FileUtils;
import com.tools.screenshot.utils.ImageUtils;
import com.tools.screenshot.utils.StringUtils;
import com.tools.screenshot.utils.ViewPagerUtils;
import com.tools.screenshot.utils.ViewUtils;
import com.tools.screenshot.viewer.DaggerViewerComponent;
import com.tools.screenshot.viewer.ViewerComponent;
import com.tools.screenshot.views.ImageSliderActivityView;

import java.io.File;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

import se.emilsjolander.intentbuilder.Extra;
import se.emilsjolander.intentbuilder.IntentBuilder;

import timber.log.Timber;

/**
 * RuntimePermissions generates ImageSliderActivityPermissions, used for the checked loads and the
 * permission result. IntentBuilder generates ImageSliderActivityIntentBuilder, which injectExtras
 * uses to fill the Extra fields.
 */
@RuntimePermissions
@IntentBuilder
public class ImageSliderActivity extends BackNavigableActivity implements ImageSliderAdapter.Listener, ImageSliderActivityView {

  @BindView(R.id.view_pager) ViewPager viewPager;
  @BindView(R.id.no_images) View viewNoImages;
  @BindView(R.id.view_loading) View loading;
  @BindView(R.id.ad_container) ViewGroup viewGroupAd;

  /**
   * The Extra fields are filled only by injectExtras, which runs only when no path was saved in
   * the instance state.
   */
  @Nullable @Extra String imagePath;
  @Nullable @Extra Integer notificationId;
  @Nullable @Extra public Boolean hideFolderMenuItem = false;
  @Nullable @Extra Boolean pendingOpen = false;

  private ImageSliderActivityPresenter presenter;
  private ImageSliderAdapter adapter;
  /**
   * The image to show first. It is null after a URI start until the first showImages call supplies
   * an image whose folder is then loaded.
   */
  private Image currentImage;

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.image_slider, menu);
    // Delete and open-with icons are tinted white in code for the dark toolbar.
    Drawable deleteIcon = DrawableUtils.getColoredDrawable(this, R.drawable.ic_delete_white_24dp, Color.WHITE);
    menu.findItem(R.id.action_delete).setIcon(deleteIcon);
    Drawable openWithIcon = DrawableUtils.getColoredDrawable(this, R.drawable.ic_open_black_24dp, Color.WHITE);
    menu.findItem(R.id.open_with).setIcon(openWithIcon);
    return super.onCreateOptionsMenu(menu);
  }

  @Override public void remove(@NonNull final Image image) {
    // Callbacks can arrive after the activity is finishing, so views are touched only while it is
    // active.
    if (ActivityUtils.isActive(this)) {
      adapter.remove(image);

      // Deleting the last image switches to the empty view instead of leaving a pager with no
      // pages.
      if (adapter.getCount() == 0) {
        showNoImagesView(image.getParent());
      }

      setResult(RESULT_OK);
    }
  }

  @Override public void addNewImage(@NonNull final Image image) {
    // The new image goes at the head and the pager jumps to page 0 so it is the one visible.
    adapter.addAtHead(image);
    viewPager.setCurrentItem(0);
    setResult(RESULT_OK);
  }

  @Override public void onToggleFavoriteStatusCompleted(@NonNull Image image, boolean isFavoriteColumnSet) {
    if (isFavoriteColumnSet && ActivityUtils.isActive(this)) {
      adapter.update(image);
      setResult(RESULT_OK);
    }
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // Every action needs a current image. With none, even handled ids fall through to the
    // superclass.
    Image image = getCurrentImage();
    if (image != null) {
      int id = item.getItemId();

      if (id == R.id.action_rename) {
        presenter.rename(this, image);
      } else if (id == R.id.action_set_as) {
        presenter.setAs(this, image);
      } else if (id == R.id.action_share) {
        presenter.share(this, image);
      } else if (id == R.id.action_delete) {
        presenter.delete(this, image, false);
      } else if (id == R.id.action_print) {
        presenter.print(this, image);
      } else if (id == R.id.crop) {
        presenter.crop(this, image);
      } else if (id == R.id.draw) {
        presenter.draw(this, image);
      } else if (id == R.id.apply_filters) {
        presenter.applyFilters(this, image);
      } else if (id == R.id.edit_with) {
        presenter.editWith(this, image);
      } else if (id == R.id.open_with) {
        presenter.openWith(this, image);
      } else if (id == R.id.action_info) {
        // The info submenu titles are refreshed each time the parent item is tapped. The child
        // items below then copy whatever title was last written here.
        Menu infoMenu = item.getSubMenu();
        infoMenu.findItem(R.id.file_name).setTitle(image.getName());
        infoMenu.findItem(R.id.file_location).setTitle(image.getParent());
        infoMenu.findItem(R.id.file_resolution).setTitle(ImageUtils.getResolution(image));
        infoMenu.findItem(R.id.file_size).setTitle(FileUtils.getSize(image));
        infoMenu.findItem(R.id.file_time).setTitle(DateTimeUtils.getDateTime(image.lastModified()));
      } else if (id == R.id.file_name) {
        String name = String.valueOf(item.getTitle());
        copyToClipboard(getString(R.string.name), name);
      } else if (id == R.id.file_location) {
        String location = String.valueOf(item.getTitle());
        copyToClipboard(getString(R.string.location), location);
      } else if (id == R.id.file_resolution) {
        String resolution = String.valueOf(item.getTitle());
        copyToClipboard(getString(R.string.size), resolution);
      } else if (id == R.id.file_size) {
        String size = String.valueOf(item.getTitle());
        copyToClipboard(getString(R.string.size), size);
      } else if (id == R.id.file_time) {
        String time = String.valueOf(item.getTitle());
        copyToClipboard(getString(R.string.last_modified), time);
      } else {
        return super.onOptionsItemSelected(item);
      }
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override public void showLoading() {
    if (ActivityUtils.isActive(this)) {
      loading.setVisibility(View.VISIBLE);
    }
  }

  @Override public void hideLoading() {
    if (ActivityUtils.isActive(this)) {
      loading.setVisibility(View.GONE);
    }
  }

  @Override
  public void showImages(@Nullable String path, @NonNull @Size(min = 1) List<Image> images) {
    if (ActivityUtils.isActive(this)) {
      // A URI start takes two passes. The first call has currentImage null, so it records the
      // first image and reloads its whole folder. The second call fills the pager, scrolls to that
      // image and runs any pending open.
      if (images.isEmpty()) {
        finishWithNoImages();
      } else if (currentImage == null) {
        // The image was loaded from a URI, so its folder was unknown.
        // Now we know the current image's parent, load the images again.
        currentImage = images.get(0);
        presenter.loadImagesFromDir(currentImage.getParent());
      } else {
        setImages(images);
        scrollToCurrentImage();
        runPendingOpen();
      }
    }
  }

  @Override public void showNoImagesView(@Nullable String path) {
    if (ActivityUtils.isActive(this)) {
      viewNoImages.setVisibility(View.VISIBLE);
      // Detaching the adapter clears the pages behind the no-images view.
      viewPager.setAdapter(null);
    }
  }

  @Override
  public void onFileRenamed(@NonNull File oldFile, @NonNull File newFile, boolean fileRenamed) {
    if (ActivityUtils.isActive(this) && fileRenamed) {
      // Fresh Image objects are built from both files, so the adapter has to match the old entry
      // by value rather than by identity.
      adapter.replace(new Image(oldFile), new Image(newFile));
      setResult(RESULT_OK);
    }
  }

  @Override public void toggleFavorite(@NonNull Image image) {
    presenter.toggleFavorite(image);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Forwarding the result lets the generated class run the pending load once storage access is
    // granted.
    ImageSliderActivityPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
  }

  @Override public void onAdLoaded(@NonNull AdView adView) {
    if (ActivityUtils.isActive(this)) {
      // The ad goes in at child index 1 of the container, whose changes animate because of the
      // transition enabled in onCreate.
      ViewUtils.addView(viewGroupAd, adView, 1);
    }
  }

  @Override public void onAdLoaded(@NonNull NativeAd nativeAd) {

  }

  @Override public void onAdLoaded(@NonNull NativeExpressAdView adView) {

  }

  @Override public void onAdFailedToLoad() {

  }

  @Override public void onAdClicked(@NonNull NativeAd ad) {

  }

  @Override public void onAdNotAvailable() {

  }

  /**
   * The visible image's path is saved under "image_path", the same key restoreCurrentImage reads.
   * After a rotation the user therefore returns to the page they were viewing.
   */
  @Override protected void onSaveInstanceState(Bundle outState) {
    Image image = getCurrentImage();
    if (image != null) {
      outState.putString("image_path", image.getAbsolutePath());
    }
    super.onSaveInstanceState(outState);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_image_slider);
    setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

    // The presenter must be created and initialised with the component before any load call
    // further down uses it.
    presenter = new ImageSliderActivityPresenter(this);

    ViewerComponent component = DaggerViewerComponent.builder()
        .applicationModule(new ApplicationModule(this))
        .adsModule(new AdsModule(this, this))
        .build();

    presenter.init(component);

    // Views must be bound before setupViewPager touches viewPager and before AnimationUtils gets
    // the ad container.
    ButterKnife.bind(this);
    AnimationUtils.enableChangingTransition(viewGroupAd);

    setupViewPager();
    setTitle("");

    currentImage = restoreCurrentImage(savedInstanceState);
    if (currentImage == null) {
      Uri uri =  getIntent().getData();
      if (uri != null) {
        // On Jelly Bean and later the generated wrapper checks or requests the storage permissions
        // before it calls loadImageFromUri. Older versions call the method directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
          ImageSliderActivityPermissions.loadImageFromUriWithCheck(this, uri);
        } else {
          loadImageFromUri(uri);
        }
      } else {
        // With neither a saved path, a path extra nor a URI, there is nothing to show, so the
        // activity closes with a toast.
        Timber.e("activity called with no image path");
        finishWithNoImages();
      }
    } else {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
        ImageSliderActivityPermissions.loadImageFromParentWithCheck(this);
      } else {
        loadImageFromParent();
      }
    }

    // notificationId is set only when extras were injected, so the cancel runs on a fresh start
    // and not when restoring from saved state.
    if (notificationId != null) {
      NotificationManagerCompat.from(this).cancel(notificationId);
    }
  }

  @Override protected void onPostCreate(@Nullable Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    // The ad is requested only after creation, and its result arrives through the onAdLoaded
    // callbacks.
    presenter.loadAd();
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    presenter.handleActivityResult(requestCode, resultCode, data);
  }

  @Override protected void onPause() {
    // The presenter is paused before the activity and destroyed before it, and it resumes only
    // after the activity.
    presenter.onPause();
    super.onPause();
  }

  @Override protected void onResume() {
    super.onResume();
    presenter.onResume();
  }

  @Override protected void onDestroy() {
    presenter.onDestroy();
    super.onDestroy();
  }

  /**
   * The generated permissions class calls these methods after a grant, so they must stay
   * non-private.
   */
  @NeedsPermission({permission.READ_EXTERNAL_STORAGE, permission.WRITE_EXTERNAL_STORAGE})
  @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
  void loadImageFromUri(Uri uri) {
    presenter.loadImagesFromUri(uri);
  }

  @NeedsPermission({permission.READ_EXTERNAL_STORAGE, permission.WRITE_EXTERNAL_STORAGE})
  @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
  void loadImageFromParent() {
    // This is reached only from the branch of onCreate where currentImage was restored, so
    // currentImage is non-null here.
    presenter.loadImagesFromDir(currentImage.getParent());
  }

  private void copyToClipboard(String label, String text) {
    // Each info entry copies its current title as plain text under the given label, followed by a
    // short toast.
    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
    ClipData clip = ClipData.newPlainText(label, text);
    clipboard.setPrimaryClip(clip);
    Toast.makeText(getApplicationContext(), R.string.copied, Toast.LENGTH_SHORT).show();
  }

  private void setImages(List<Image> images) {
    adapter.setImages(images);
    adapter.notifyDataSetChanged();
  }

  private int scrollToCurrentImage() {
    // An index of -1 means the current image is not in the loaded list, and the pager then starts
    // at the first page.
    int position = adapter.getIndex(currentImage);
    if (position == -1) {
      position = 0;
    }
    viewPager.setCurrentItem(position);
    return position;
  }

  private void runPendingOpen() {
    // The flag is cleared before the image opens, so it opens only once even if showImages runs
    // again later.
    if (pendingOpen != null && pendingOpen) {
      pendingOpen = false;
      presenter.open(this, currentImage);
    }
  }

  @Nullable private Image restoreCurrentImage(@Nullable Bundle savedInstanceState) {
    String currentImagePath = null;
    if (savedInstanceState != null) {
      currentImagePath = savedInstanceState.getString("image_path");
    }
    Image currentImage = null;
    // A saved path takes priority over the intent extras. With no saved path, the imagePath extra
    // is used, and if that is empty the result is null.
    if (StringUtils.isEmpty(currentImagePath)) {
      injectExtras();
      if (!StringUtils.isEmpty(imagePath)) {
        currentImage = new Image(imagePath);
      }
    } else {
      currentImage = new Image(currentImagePath);
    }
    return currentImage;
  }

  private void setupViewPager() {
    adapter = new ImageSliderAdapter(this);
    viewPager.setAdapter(adapter);
    viewPager.setPageTransformer(true, ViewPagerUtils.getZoomOutPageTransformer());
  }

  @Nullable private Image getCurrentImage() {
    // Before the views are bound there is no pager to read, so callers get null.
    return viewPager != null ? adapter.getImage(viewPager.getCurrentItem()) : null;
  }

  private void finishWithNoImages() {
    Toast.makeText(this, R.string.no_images_found, Toast.LENGTH_SHORT).show();
    finish();
  }

  private void injectExtras() {
    // Without extras the generator is skipped and the fields keep their declared defaults.
    if (getIntent().getExtras() != null) {
      ImageSliderActivityIntentBuilder.inject(getIntent(), this);
    }
    // Injected Boolean extras can be null, and these are reset to false so later checks can treat
    // them as plain flags.
    if (hideFolderMenuItem == null) {
      hideFolderMenuItem = false;
    }
    if (pendingOpen == null) {
      pendingOpen = false;
    }
  }
}
