/*
 * Shows images in a three-column grid and passes user actions to ImagesFragmentPresenter, which
 * runs loads and deletes and reports back through the LoadImagesView methods. onCreate builds a
 * ViewerComponent and injects first the fragment, then the presenter. onCreateView creates the
 * adapter, and onActivityCreated starts the first load and the ad. favoriteMode decides whether
 * refresh loads the favorites or the output folder. Several callbacks check adapter or loading for
 * null because they can arrive before onCreateView has run.
 */
package com.tools.screenshot.viewer.ui.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.Size;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.tools.screenshot.R;
import com.tools.screenshot.adapters.ImagesAdapter;
import com.tools.screenshot.ads.AdsModule;
import com.tools.screenshot.ads.presenters.AdPresenterView;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.billing.IsPremiumUser;
import com.tools.screenshot.domainmodel.Image;
import com.tools.screenshot.settings.annotations.OutputDir;
import com.tools.screenshot.utils.ImageUtils;
import com.tools.screenshot.utils.ViewUtils;
import com.tools.screenshot.viewer.DaggerViewerComponent;
import com.tools.screenshot.viewer.ViewerComponent;
import com.tools.screenshot.viewer.ui.activities.ImageSliderActivityIntentBuilder;
import com.tools.screenshot.views.LoadImagesView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

/**
 * The screenshots of the output folder, newest first, or the favorites. A tap opens the viewer, a
 * long press starts selecting.
 */
public class ImagesFragment extends Fragment implements ImagesAdapter.Listener, LoadImagesView, AdPresenterView {

    /**
     * Links view()'s startActivityForResult to onActivityResult. Only this code together with
     * RESULT_OK triggers a reload.
     */
    private static final int REQUEST_VIEW = 1;

    @Inject Analytics analytics;
    /**
     * Read once at injection and handed on to ImageUtils.shareImages when sharing.
     */
    @Inject @IsPremiumUser boolean isPremiumUser;
    @Inject @OutputDir File outputDir;

    private ImagesFragmentPresenter presenter;
    private ImagesAdapter adapter;
    private ViewGroup adContainer;
    private View viewNoImages;
    private View loading;
    /**
     * Starts false, so the first load after creation shows the output folder.
     */
    private boolean favoriteMode;

    public static ImagesFragment newInstance() {
        return new ImagesFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Needs getActivity(), so it only works once the fragment is attached. This fragment is
        // passed to AdsModule, and the same component injects both the fragment and the presenter.
        ViewerComponent component = DaggerViewerComponent.builder()
                .applicationModule(new ApplicationModule(getActivity()))
                .adsModule(new AdsModule(getActivity(), this))
                .build();
        component.inject(this);
        presenter = new ImagesFragmentPresenter(this);
        presenter.init(component);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_images, container, false);
        adContainer = (ViewGroup) view.findViewById(R.id.ad_container);
        viewNoImages = view.findViewById(R.id.no_images);
        loading = view.findViewById(R.id.view_loading);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        // A span of 3 gives the three-column grid.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // The cast requires the host activity to be an AppCompatActivity; any other host throws
        // ClassCastException.
        adapter = new ImagesAdapter((AppCompatActivity) getActivity(), analytics, this);
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().setTitle(R.string.screenshots);
        // The first load happens here, after onCreateView has created the adapter, so refresh does
        // not return early.
        refresh();
        presenter.loadAd();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.images, menu);
        // Keeps the checkbox in step with favoriteMode whenever the menu is rebuilt.
        menu.findItem(R.id.action_show_favorites).setChecked(favoriteMode);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_show_favorites) {
            // The item is checked only after showFavorites has flipped the flag, so it shows the
            // new mode.
            showFavorites(!favoriteMode);
            item.setChecked(favoriteMode);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Loads the list again: the favorites in favorites mode, else the output folder.
     */
    public void refresh() {
        if (adapter == null) {
            return;
        }
        // Ends any running selection before the list is replaced, so selected items cannot outlive
        // the data they came from.
        adapter.finishActionMode();
        if (favoriteMode) {
            presenter.loadFavorites();
        } else {
            presenter.loadImages(outputDir.getAbsolutePath());
        }
    }

    /**
     * Sets the flag before calling refresh so that refresh picks the new source. For example,
     * show=true sets the favorites title, logs the view and loads favorites. adapter is used
     * without a null check, so the view must already exist.
     */
    void showFavorites(boolean show) {
        favoriteMode = show;
        adapter.updateFavoriteMode(show);
        getActivity().setTitle(show ? R.string.favorites : R.string.screenshots);
        if (show) {
            analytics.logViewFavorites();
        }
        refresh();
    }

    /**
     * Called from the presenter's delete listener. Removing all three of three shown images leaves
     * a count of 0, which switches to the empty view.
     */
    void onImagesDeleted(@NonNull Collection<Image> deletedImages) {
        if (adapter == null) {
            return;
        }
        for (Image image : deletedImages) {
            adapter.remove(image);
        }
        if (adapter.getItemCount() == 0) {
            showNoImagesView(null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the viewer returns RESULT_OK for REQUEST_VIEW; any other result keeps
        // the current list.
        if (requestCode == REQUEST_VIEW && resultCode == Activity.RESULT_OK) {
            refresh();
        }
    }

    @Override
    public void onPause() {
        // The presenter pauses before super.onPause and resumes after super.onResume, so the ad
        // stops and starts inside the fragment's active period.
        presenter.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void view(@NonNull Image image) {
        // Opens the viewer at the tapped image's absolute path.
        Intent intent = new ImageSliderActivityIntentBuilder().imagePath(image.getAbsolutePath()).build(getActivity());
        startActivityForResult(intent, REQUEST_VIEW);
    }

    @Override
    public void share(@NonNull @Size(min = 1) Collection<Image> images) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (Image image : images) {
            // Uri.fromFile takes a File, so each Image is shared as a file URI.
            uris.add(Uri.fromFile(image));
        }
        ImageUtils.shareImages(getActivity(), uris, isPremiumUser);
    }

    @Override
    public void delete(@NonNull @Size(min = 1) Collection<Image> images) {
        // The selection ends as soon as deletion starts. The deleted images leave the grid later,
        // through onImagesDeleted.
        presenter.delete(getActivity(), images);
        adapter.finishActionMode();
    }

    @Override
    public void markFavorite(@NonNull @Size(min = 1) Collection<Image> images) {
        // Only the domain model is updated here; the grid is left as it is.
        presenter.markFavorite(images);
    }

    @Override
    public void unmarkFavorite(@NonNull @Size(min = 1) Collection<Image> images) {
        // The presenter only updates the domain model, and this method removes nothing from the
        // adapter itself; the count is simply checked afterwards.
        presenter.unmarkFavorite(images);
        if (adapter.getItemCount() == 0) {
            showNoImagesView(null);
        }
    }

    @Override
    public void showLoading() {
        // loading is null until onCreateView, so an early call does nothing.
        if (loading != null) {
            loading.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }
    }

    @Override
    public void showImages(@Nullable String path, @NonNull @Size(min = 1) List<Image> images) {
        // viewNoImages is set in onCreateView together with adapter, so a non-null adapter means
        // it is set too.
        if (adapter != null) {
            viewNoImages.setVisibility(View.GONE);
            adapter.setImages(images);
        }
    }

    @Override
    public void showNoImagesView(@Nullable String path) {
        if (adapter != null) {
            // An empty list rather than null clears the grid.
            adapter.setImages(new ArrayList<Image>());
            viewNoImages.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAdLoaded(@NonNull AdView adView) {
        ViewUtils.addView(adContainer, adView, 1);
    }

    /**
     * Apart from banner AdViews, every ad callback in this class is empty, so native ads, express
     * ads and failures leave the screen unchanged.
     */
    @Override
    public void onAdLoaded(@NonNull NativeAd nativeAd) {
    }

    @Override
    public void onAdClicked(@NonNull NativeAd nativeAd) {
    }

    @Override
    public void onAdLoaded(@NonNull NativeExpressAdView expressAdView) {
    }

    @Override
    public void onAdNotAvailable() {
    }

    @Override
    public void onAdFailedToLoad() {
    }
}
