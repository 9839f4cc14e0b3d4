/*
 * Backs a multi-select image list with FastAdapter: each Image is wrapped in an ImageItem, a plain
 * tap opens it through the Listener, and a long press opens a contextual action mode run by
 * ActionModeHelper. The adapter registers itself as pre-click and pre-long-click listener, so
 * while action mode is open a tap toggles selection instead of opening the image. The inner
 * ImageSelectionCallback turns action-mode menu taps into Listener calls and analytics events. It
 * reads favoriteMode to choose between marking and unmarking favorites. The activity is held
 * weakly and fetched again on each use.
 */
package com.tools.screenshot.adapters;

import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Size;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.listeners.OnClickListener;
import com.mikepenz.fastadapter.listeners.OnLongClickListener;
import com.mikepenz.fastadapter_extensions.ActionModeHelper;
import com.tools.screenshot.R;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.domainmodel.Image;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class ImagesAdapter extends FastItemAdapter<ImageItem>
    implements OnClickListener<ImageItem>,
    OnLongClickListener<ImageItem> {

  /**
   * Held weakly so the adapter does not keep the activity alive; get() may then return null, and
   * that value goes straight to ActionModeHelper and to getActivity.
   */
  private final WeakReference<AppCompatActivity> activityRef;

  private final Analytics analytics;

  private final Listener listener;

  /**
   * Declared before actionModeHelper because field initializers run in textual order, so the
   * callback already exists when the helper is built with it.
   */
  private final ImageSelectionCallback actionModeCallback = new ImageSelectionCallback();

  private final ActionModeHelper actionModeHelper =
      new ActionModeHelper(this, R.menu.action_mode_images, actionModeCallback);

  /**
   * True when the list shows favorites; the favorite action then unmarks and removes the selected
   * items instead of marking them.
   */
  private boolean favoriteMode;

  /**
   * The collection methods are annotated to take at least one image; share and delete check for an
   * empty selection before calling, and the favorite paths return early when it is empty.
   */
  public interface Listener {

    void view(@NonNull Image image);

    void share(@NonNull @Size(min = 1) Collection<Image> images);

    void delete(@NonNull @Size(min = 1) Collection<Image> images);

    void markFavorite(@NonNull @Size(min = 1) Collection<Image> images);

    void unmarkFavorite(@NonNull @Size(min = 1) Collection<Image> images);
  }

  public ImagesAdapter(@NonNull AppCompatActivity activity, @NonNull Analytics analytics,
      @NonNull Listener listener) {

    this.activityRef = new WeakReference<>(activity);

    this.analytics = analytics;

    this.listener = listener;

    // Turns on selection, allows several selected items at once and lets a long press select an
    // item.
    withSelectable(true);

    withMultiSelect(true);

    withSelectOnLongClick(true);

    // The adapter's own onClick and onLongClick see each tap before the listener below; when they
    // return true the tap is consumed and no image is opened.
    withOnPreClickListener(this);

    withOnPreLongClickListener(this);

    // Reached only when the pre-click handler returned false, meaning action mode played no part;
    // opens the tapped image and reports the click as handled.
    withOnClickListener(new OnClickListener<ImageItem>() {

      @Override public boolean onClick(View view, IAdapter<ImageItem> adapter, ImageItem item,
          int position) {
        return viewImage(view, adapter, item, position);
      }

      boolean viewImage(View view, IAdapter<ImageItem> adapter, ImageItem item, int position) {
        ImagesAdapter.this.listener.view(item.image);
        return true;
      }
    });
  }

  /**
   * Scans in order and removes only the first item whose image equals the given one; the break is
   * needed because remove(i) shifts later indices. Does nothing when no item matches.
   */
  public void remove(@NonNull Image image) {
    List<ImageItem> allItems = getAdapterItems();

    for (int i = 0; i < allItems.size(); ++i) {
      if (allItems.get(i).image.equals(image)) {
        remove(i);
        break;
      }
    }
  }

  /**
   * Does nothing when no action mode is open.
   */
  public void finishActionMode() {
    ActionMode actionMode = actionModeHelper.getActionMode();
    if (actionMode != null) actionMode.finish();
  }

  /**
   * Replaces the whole list with one new ImageItem per image, in the collection's iteration order.
   */
  public void setImages(Collection<Image> images) {
    setNewList(toImageItems(images));
  }

  @Override public boolean onClick(View v, IAdapter<ImageItem> adapter, ImageItem item,
      int position) {
    Boolean result = null;

    // Captured before calling the helper, because the helper's onClick may end the action mode.
    boolean inActionMode = actionModeHelper.getActionMode() != null;

    /*First call the ActionModeHelper so it can properly handle the state of the ActionMode*/
    result = actionModeHelper.onClick(activityRef.get(), item);
    // If the helper left the click unhandled and action mode is still open, the tap toggles this
    // item. Otherwise the click is consumed only when action mode was open before and the
    // selection is now empty, so the tap that clears the selection does not also open the image.
    // With no action mode before or after, result is false and the image opens.
    if (result == null || !result) {

      if (actionModeHelper.getActionMode() != null) {
        toggleSelection(position);
        result = true;
      } else {
        result = inActionMode && getSelections().isEmpty();
      }
    }

    // Every consumed tap refreshes the count in the delete item's title.
    if (result != null && result) {
      updateSelectionTitle();
      return true;
    }

    return false;
  }

  @Override public boolean onLongClick(View v, IAdapter<ImageItem> adapter, ImageItem item,
      int position) {
    boolean result = false;
    /*Let the ActionModeHelper handle the click, to properly create and manage the ActionMode*/
    if (actionModeHelper.onLongClick(activityRef.get(), position) != null) {
      result = true;
    }

    if (result) {
      updateSelectionTitle();
      return true;
    }

    return false;
  }

  /**
   * Only stores the flag; the favorite item's title and icon change the next time action mode is
   * created.
   */
  public void updateFavoriteMode(boolean isFavoriteMode) {
    favoriteMode = isFavoriteMode;
  }

  private void updateSelectionTitle() {
    actionModeCallback.updateDeleteTitle(getSelections().size());
  }

  private LinkedList<ImageItem> toImageItems(Collection<Image> images) {
    LinkedList<ImageItem> imageItems = new LinkedList<>();

    for (Image image : images) {
      imageItems.add(new ImageItem(image));
    }

    return imageItems;
  }

  /**
   * Sets up the menu when action mode starts, logs entry and exit, and maps menu ids to actions;
   * unknown ids return false and stay unhandled.
   */
  private class ImageSelectionCallback extends BaseSelectionCallback {

    /**
     * Set in onCreateActionMode, so updateDeleteTitle must not run before action mode has been
     * created.
     */
    private MenuItem deleteConfirmItem;

    @Override public boolean onCreateActionMode(ActionMode mode, Menu menu) {
      deleteConfirmItem = menu.findItem(R.id.action_delete_confirm);

      MenuItem favoriteAction = menu.findItem(R.id.action_favorite);
      // Title and icon follow favoriteMode at creation time; with favoriteMode true the title
      // starts with the unmark string and the icon is ic_favorite_border_white_24dp.
      favoriteAction.setTitle(getFavoriteTitle());
      favoriteAction.setIcon(getFavoriteIcon());

      analytics.logEnterImageSelectionMode();

      return true;
    }

    @Override public void onDestroyActionMode(ActionMode mode) {
      analytics.logExitImageSelectionMode();

      // Logs the exit before handing off to the base callback's own teardown.
      super.onDestroyActionMode(mode);
    }

    @Override public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
      final int id = item.getItemId();

      // Share and delete skip the Listener on an empty selection but still log; delete then logs a
      // count of 0.
      if (id == R.id.action_share) {
        List<Image> images = getSelectedImages();
        if (!images.isEmpty()) listener.share(images);
        analytics.logShareImage("menu_action_images");
      } else if (id == R.id.action_delete_confirm) {
        List<Image> images = getSelectedImages();
        if (!images.isEmpty()) listener.delete(images);
        analytics.logDeleteImages(images.size());
      } else if (id == R.id.action_delete) {

      } else if (id == R.id.action_favorite) {
        // In favorite mode the selected items are unmarked and removed; otherwise they are marked
        // and redrawn. Either way action mode then closes.
        if (favoriteMode) {
          unmarkSelectedFavorite();
        } else {
          markSelectedFavorite();
        }

        finishActionMode();
      } else if (id == R.id.action_all) {
        // Works as a toggle: with 5 of 5 items selected it clears the selection and closes action
        // mode; with 2 of 5 it selects all, sets the mode title to "5" and refreshes the delete
        // count.
        if (getSelections().size() == getItemCount()) {
          deselect();
          finishActionMode();
          analytics.logDeselectAllImages();
        } else {
          select();
          mode.setTitle(String.valueOf(getSelectedImages().size()));
          updateSelectionTitle();
          analytics.logSelectAllImages();
        }
      } else {
        return false;
      }

      return true;
    }

    /**
     * Formats "%s (%d)" in the default locale; three selected items give the delete string
     * followed by " (3)". Needs a live activity for getString.
     */
    void updateDeleteTitle(int num) {
      String deleteTitle = String.format(Locale.getDefault(), "%s (%d)",
          getActivity().getString(R.string.delete), num);
      deleteConfirmItem.setTitle(deleteTitle);
    }

    @Override protected AppCompatActivity getActivity() {
      return activityRef.get();
    }

    /**
     * Sets each selected image as favorite and notifies that item's position so its row redraws.
     * It collects the images into one set and hands the whole set to the Listener in a single
     * call.
     */
    private void markSelectedFavorite() {
      Set<ImageItem> selectedItems = getSelectedItems();
      if (selectedItems == null || selectedItems.isEmpty()) return;

      Set<Image> favoriteImages = new HashSet<>();

      for (ImageItem selectedItem : selectedItems) {
        selectedItem.image.setIsFavorite(true);

        favoriteImages.add(selectedItem.image);

        notifyItemChanged(getPosition(selectedItem));
      }

      listener.markFavorite(favoriteImages);
    }

    /**
     * Looks each item's position up again before removing it, because earlier removals shift
     * positions, then reports all removed images to the Listener in one call.
     */
    private void unmarkSelectedFavorite() {
      Set<ImageItem> selectedItems = getSelectedItems();
      if (selectedItems == null || selectedItems.isEmpty()) return;

      Set<Image> favoriteImages = new HashSet<>();

      for (ImageItem selectedItem : selectedItems) {
        remove(getPosition(selectedItem));

        favoriteImages.add(selectedItem.image);
      }

      listener.unmarkFavorite(favoriteImages);
    }

    /**
     * Keeps only ImageItem entries and unwraps their images, in the order getSelectedItems yields
     * them.
     */
    private List<Image> getSelectedImages() {
      List<Image> images = new ArrayList<>();

      for (IItem<?, ?> item : getSelectedItems()) {
        if (item instanceof ImageItem) images.add(((ImageItem) item).image);
      }

      return images;
    }

    @DrawableRes private int getFavoriteIcon() {
      return favoriteMode ? R.drawable.ic_favorite_border_white_24dp
          : R.drawable.ic_favorite_white_24dp;
    }

    /**
     * Joins the unmark or mark string with the favorites string by a space, in the default locale.
     */
    private String getFavoriteTitle() {
      final int titleRes = favoriteMode ? R.string.unmark : R.string.mark_string;
      return String.format(Locale.getDefault(), "%s %s",
          getActivity().getString(titleRes), getActivity().getString(R.string.favorites));
    }
  }
}
