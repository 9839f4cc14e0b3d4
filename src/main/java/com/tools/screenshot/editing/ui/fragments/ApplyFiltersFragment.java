/*
 * Shows one image file through a GPU filter view and lets the user add filters, adjust the latest
 * one with a percentage slider, and save the filtered frame either as a new file or in place of
 * the original. It serves as the presenter's view: the presenter pushes the filter group, title,
 * slider state and menu refreshes back through the interface methods, and asks it to delete the
 * original or show the saved image. The image loads after the first layout, through Glide into a
 * sizing target whose callback puts the bitmap in the view. The source path comes from the
 * arguments and survives recreation in saved state.
 */
package com.tools.screenshot.editing.ui.fragments;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.tools.screenshot.R;
import com.tools.screenshot.ads.AdsModule;
import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.bottomsheetdialogs.FilterSelectorDialog;
import com.tools.screenshot.domainmodel.Image;
import com.tools.screenshot.editing.DaggerEditingComponent;
import com.tools.screenshot.editing.EditingComponent;
import com.tools.screenshot.editing.ui.DynamicWidthViewBitmapTarget;
import com.tools.screenshot.gpuimage.FilterType;
import com.tools.screenshot.utils.ActivityUtils;
import com.tools.screenshot.utils.AnimationUtils;
import com.tools.screenshot.utils.FragmentUtils;
import com.tools.screenshot.utils.StringUtils;
import com.tools.screenshot.utils.ViewUtils;
import com.tools.screenshot.views.ApplyFiltersFragmentView;

import java.io.File;
import java.util.Locale;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

import timber.log.Timber;

public class ApplyFiltersFragment extends Fragment implements SeekBar.OnSeekBarChangeListener, FilterSelectorDialog.Listener, DynamicWidthViewBitmapTarget.Listener, ApplyFiltersFragmentView {

    /* VIEWS */

    @BindView(R.id.root) ViewGroup root;
    /**
     * Renders the loaded image through the current filter group; captureBitmap reads the filtered
     * frame back from it.
     */
    @BindView(R.id.image_view) GPUImageView imageView;
    /**
     * Shown only while the last filter is adjustable; its 0 to 100 range is set in setupSeekBar.
     */
    @BindView(R.id.seekbar) SeekBar seekBar;
    @BindView(R.id.percentage) TextView textViewPercentage;
    /**
     * Serves both as the applied-filter counter and as the button that opens the applied list; it
     * is hidden when the count is zero.
     */
    @BindView(R.id.show_applied) TextView showApplied;
    @BindView(R.id.container_progress_bar) ViewGroup containerProgressBar;

    /* STATE */

    private ApplyFiltersFragmentPresenter presenter;

    /**
     * Source image, null when the path is empty. Saves go to its parent directory, and it is the
     * file deleted on replace.
     */
    private File imageFile;

    /* CONSTRUCTORS */

    public static ApplyFiltersFragment newInstance(final String filePath) {
        final Bundle bundle = new Bundle();
        // Stored with putSerializable but read back with getString; both work because the value is
        // a String.
        bundle.putSerializable("file", filePath);
        final ApplyFiltersFragment applyFiltersFragment = new ApplyFiltersFragment();
        applyFiltersFragment.setArguments(bundle);
        return applyFiltersFragment;
    }

    /* FRAGMENT LIFECYCLE */

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final String filePath = getArguments().getString("file");
        if (!StringUtils.isEmpty(filePath)) {
            imageFile = new File(filePath);
        }

        // The presenter and its component are set up here, before the view exists, so the bound
        // click handlers and menu can use it as soon as they appear.
        this.presenter = new ApplyFiltersFragmentPresenter(this);

        final EditingComponent editingComponent = DaggerEditingComponent.builder()
                .applicationModule(new ApplicationModule(getContext()))
                .adsModule(new AdsModule(getActivity()))
                .build();

        this.presenter.init(editingComponent);

        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_apply_filters, container, false);
        // Binding must come before the two setup calls, because both use the bound seekBar and
        // imageView.
        ButterKnife.bind(this, rootView);
        setupSeekBar();
        setupImageView();

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The presenter restores first. A saved "file" path then overrides the path from the
        // arguments, and the argument path stays when the saved value is empty.
        this.presenter.restoreState(savedInstanceState);

        if (savedInstanceState != null) {
            final String filePath = savedInstanceState.getString("file");
            if (!StringUtils.isEmpty(filePath)) {
                imageFile = new File(filePath);
            }
        }

        getActivity().setTitle(R.string.image_filters);
    }

    @Override
    public void onSelected(@NonNull FilterType filterType) {
        applyFilter(filterType);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.filters, menu);
        // Runs again after each invalidateMenu, so visibility and the counter follow the
        // presenter's applied-filter count.
        updateMenuState(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();

        if (itemId == R.id.save_new) {
            // Captures the frame as shown with filters and saves it beside the source through its
            // parent directory. A null capture falls through to super, so the item is reported as
            // not handled.
            Bitmap bitmap = captureBitmap();
            if (bitmap != null) {
                presenter.saveBitmap(bitmap, imageFile.getParent());
                return true;
            }
        }

        if (itemId == R.id.replace_original) {
            Bitmap bitmap = captureBitmap();
            if (bitmap != null) {
                // Same capture, but the presenter deletes the original once the save succeeds.
                presenter.saveBitmapAndReplace(bitmap, imageFile.getParent());
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /* IMPLEMENTED METHODS */

    @Override
    public void setGroup(GPUImageFilterGroup imageFilterGroup) {
        imageView.setFilter(imageFilterGroup);
    }

    @Override
    public void updateTitle(@NonNull String title) {
        Activity activity = getActivity();
        if (ActivityUtils.isActive(activity)) {
            activity.setTitle(title);
        }
    }

    @Override
    public void invalidateMenu() {
        getActivity().supportInvalidateOptionsMenu();
    }

    @Override
    public void setAdjustable(boolean adjustable, int percentage) {
        // Example: a percentage of 40 sets progress 40 of 100 and the text "40%". Setting progress
        // here fires onProgressChanged with fromUser false, so the filter is not adjusted a second
        // time.
        seekBar.setProgress(percentage);
        seekBar.setVisibility(adjustable ? View.VISIBLE : View.GONE);

        textViewPercentage.setText(String.format(Locale.getDefault(), "%d%%", percentage));
        textViewPercentage.setVisibility(adjustable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        this.presenter.saveState(outState);
        // Null is stored when no file is set, and onActivityCreated then keeps the argument path.
        outState.putString("file", imageFile == null ? null : imageFile.getPath());
    }

    @Override
    public void deleteOriginal() {
        // Called back by the presenter during replace; it wraps the same source file the screen
        // loaded.
        this.presenter.delete(new Image(imageFile));
    }

    @Nullable
    @Override
    public Activity activity() {
        return getActivity();
    }

    @Override
    public void onViewSetup(@NonNull View view, @NonNull Bitmap bitmap) {
        // The bitmap is applied only while the fragment is attached. The layout transitions
        // animate later size changes of the root and of the progress container.
        if (FragmentUtils.isAttached(this)) {
            imageView.setImage(bitmap);

            root.setLayoutTransition(new LayoutTransition());
            AnimationUtils.enableChangingTransition(root);

            containerProgressBar.setLayoutTransition(new LayoutTransition());
            AnimationUtils.enableChangingTransition(containerProgressBar);
        }
    }

    @Override
    public void showSavedImage(@NonNull String savedImagePath) {
        if (FragmentUtils.isAttached(this)) {
            // Launched only while attached, because the dialog is started from this fragment.
            this.presenter.launchImageSavedDialog(this, savedImagePath);
        }
    }

    public void onBackPressed() {
        this.presenter.showChangesNotSavedDialog(getContext(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                // Runs only when the user confirms in the dialog, and finishes the activity only
                // if it is still active.
                if (ActivityUtils.isActive(getActivity())) {
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags adjust the filter; programmatic changes from setAdjustable are ignored
        // here.
        if (fromUser) {
            final int progressToUse = seekBar.getProgress();
            presenter.adjustLastFilter(progressToUse);
            textViewPercentage.setText(String.format(Locale.getDefault(), "%d%%", progressToUse));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void share(@NonNull final String saved) {
        final Intent imageIntent = this.presenter.createShareIntent(getActivity(), saved);
        if (imageIntent != null) {
            // Request code 2 is matched in onActivityResult, which finishes the activity when
            // sharing returns. With no share intent, the activity finishes at once.
            startActivityForResult(imageIntent, 2);
        }
        else {
            getActivity().finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The presenter acts only on its own saved-image request code and may finish the activity
        // there.
        presenter.handleActivityResult(getActivity(), requestCode, resultCode, data);

        if (requestCode == 2) {
            getActivity().finish();
        }
    }

    /* ADDITIONAL METHODS */

    @OnClick(R.id.add)
    void chooseFilter() {
        this.presenter.showFilterSelector();
    }

    @OnClick(R.id.show_applied)
    void showApplied() {
        this.presenter.showAppliedFilters();
    }

    @Nullable
    private Bitmap captureBitmap() {
        Bitmap bitmap = null;
        try {
            // Capture can be interrupted while it waits for the view; the interruption is logged
            // and null is returned.
            bitmap = imageView.capture();
        }
        catch (InterruptedException e) {
            Timber.e(e, "thread interrupted while capturing bitmap from gpu image view");
        }
        return bitmap;
    }

    private void loadImageIntoTarget() {
        if (FragmentUtils.isAttached(this)) {
            // The target is given the GPU view and reports back through onViewSetup once the
            // bitmap is ready.
            final DynamicWidthViewBitmapTarget target = new DynamicWidthViewBitmapTarget(getActivity(), imageView);
            target.setListener(this);

            // fitCenter scales the decoded bitmap to fit the target and keeps its aspect ratio.
            Glide.with(this)
                    .load(imageFile)
                    .asBitmap()
                    .fitCenter()
                    .into(target);
        }
    }

    private void setupImageView() {
        imageView.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);

        // The load waits for the first layout, and the listener removes itself so the image loads
        // only once.
        imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewUtils.removeGlobalLayoutListener(imageView, this);

                loadImageIntoTarget();
            }
        });
    }

    private void setupSeekBar() {
        seekBar.setOnSeekBarChangeListener(this);
        // A maximum of 100 lets progress read directly as a percentage, which setAdjustable and
        // onProgressChanged rely on.
        seekBar.setMax(100);
    }

    private void applyFilter(FilterType filterType) {
        this.presenter.applyFilter(filterType);
    }

    private void updateMenuState(Menu menu) {
        final int appliedCount = this.presenter.getAppliedFilterCount();

        // The save action appears only once a filter has been applied, and the counter badge
        // follows the same count.
        menu.findItem(R.id.action_save).setVisible(appliedCount > 0);

        showApplied.setText(String.valueOf(appliedCount));
        showApplied.setVisibility(appliedCount > 0 ? View.VISIBLE : View.GONE);
    }
}
