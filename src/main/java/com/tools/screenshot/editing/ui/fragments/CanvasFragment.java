/*
 * Fragment where the user draws or types text over an image and then saves it. onCreate reads the
 * file path from the arguments, builds the presenter and the Dagger component that injects both,
 * and opens the saved drawing-mode preference. onCreateView binds the CanvasView and applies the
 * stored brush or text settings. It then waits for the first global layout, when the canvas has a
 * size, before Glide loads the image into a DynamicWidthViewBitmapTarget, which calls back
 * onViewSetup to paint the bitmap. Menu actions save, undo, redo, clear, or open the settings
 * panels, and the panels call back onBrushSettingsChanged or onTextSettingsChanged.
 */
package com.tools.screenshot.editing.ui.fragments;

import ab.preferences.IntPreference;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import com.android.graphics.CanvasView;
import com.bumptech.glide.Glide;
import com.tools.screenshot.R;
import com.tools.screenshot.ads.AdsModule;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.domainmodel.Image;
import com.tools.screenshot.editing.DaggerEditingComponent;
import com.tools.screenshot.editing.EditingComponent;
import com.tools.screenshot.editing.ui.DynamicWidthViewBitmapTarget;
import com.tools.screenshot.utils.ActivityUtils;
import com.tools.screenshot.utils.DrawableUtils;
import com.tools.screenshot.utils.FragmentUtils;
import com.tools.screenshot.utils.StringUtils;
import com.tools.screenshot.utils.TypefaceUtils;
import com.tools.screenshot.utils.ViewUtils;
import com.tools.screenshot.views.CanvasFragmentView;

import javax.inject.Inject;

import timber.log.Timber;

public class CanvasFragment extends Fragment implements ViewTreeObserver.OnGlobalLayoutListener,
                                                        DynamicWidthViewBitmapTarget.Listener, CanvasFragmentView {
    /**
     * Modes are stored in preferences as enum ordinals, so reordering CanvasView.Mode changes what
     * stored values mean.
     */
    private static final int defaultMode = CanvasView.Mode.DRAW.ordinal();

    private @Nullable Image image;
    private @Nullable DynamicWidthViewBitmapTarget bitmapTarget;
    private @Nullable IntPreference drawingModePreference;
    private @Nullable CanvasFragmentPresenter presenter;
    private @Nullable CanvasView canvasView;

    @Inject Analytics analytics;
    @Inject SharedPreferences preferences;

    /**
     * When the path is empty, no arguments bundle is set at all.
     */
    public static CanvasFragment newInstance(String photoFilePath) {
        final CanvasFragment fragment = new CanvasFragment();

        if (!StringUtils.isEmpty(photoFilePath)) {
            final Bundle bundle = new Bundle();
            bundle.putString("EXTRA_FILE_NAME", photoFilePath);
            fragment.setArguments(bundle);
        }

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Image, presenter, component and preference are all created here, before onCreateView;
        // bindViews depends on drawingModePreference and the presenter existing by then.
        this.image = new Image(getArguments().getString("EXTRA_FILE_NAME"));

        presenter = new CanvasFragmentPresenter(this);

        final EditingComponent component = DaggerEditingComponent.builder()
            .applicationModule(new ApplicationModule(getContext()))
            .adsModule(new AdsModule(getActivity()))
            .build();

        component.inject(this);

        presenter.init(component);

        drawingModePreference = new IntPreference(preferences, "drawing_mode_preference", defaultMode);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.draw, menu);

        // updateMenuIcons reads the canvas mode, so it runs only when the fragment has an
        // activity.
        if (getActivity() != null)
            updateMenuIcons(menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        final int itemId = item.getItemId();
        // Both save actions take a snapshot of the canvas, save it in the image's parent
        // directory, and show a toast if the snapshot fails.
        if (itemId == R.id.save_new) {
            final Bitmap bitmap = getCanvasBitmap();
            if (bitmap == null) {
                presenter.showSaveFailedToast(getContext());
            }
            else {
                presenter.saveBitmap(bitmap, image.getParent());
            }
        }
        else if (itemId == R.id.replace_original) {
            final Bitmap bitmap = getCanvasBitmap();
            if (bitmap == null) {
                presenter.showSaveFailedToast(getContext());
            }
            else {
                presenter.saveBitmapAndReplace(bitmap, image.getParent());
            }
        }
        else if (itemId == R.id.action_brush) {
            showBrushSettings();

            analytics.logViewDrawBrushSettings();
        }
        else if (itemId == R.id.action_undo) {
            canvasView.undo();

            analytics.logUndoDraw();
        }
        else if (itemId == R.id.action_redo) {
            canvasView.redo();

            analytics.logRedoDraw();
        }
        else if (itemId == R.id.action_clear) {
            showClearDialog();

            analytics.logViewDrawChangedNotSavedDialog();
        }
        else if (itemId == R.id.action_text_mode) {
            showTextSettings();

            analytics.logViewDrawTextSettings();
        }
        else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_canvas, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onGlobalLayout() {
        // The listener is removed first, so the image loads only once, after the canvas has its
        // laid-out size.
        ViewUtils.removeGlobalLayoutListener(canvasView, this);

        loadImage();
    }

    @Override
    public void onViewSetup(@NonNull View view, @NonNull Bitmap bitmap) {
        ((CanvasView) view).drawBitmap(bitmap);
    }

    @Override
    public void deleteOriginal() {
        presenter.delete(image);
    }

    @Nullable
    @Override
    public Activity activity() {
        return getActivity();
    }

    @Override
    public void share(@NonNull String fileName) {
        // Request code 2 marks the share; onActivityResult finishes the activity when it returns.
        // If there is no share intent, the activity finishes right away.
        final Intent shareIntent = presenter.createShareIntent(getActivity(), fileName);
        if (shareIntent != null) {
            startActivityForResult(shareIntent, 2);
        }
        else {
            getActivity().finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The presenter handles every result first; the activity is then closed only after a
        // share.
        presenter.handleActivityResult(getActivity(), requestCode, resultCode, data);

        if (requestCode == 2) {
            getActivity().finish();
        }
    }

    @Override
    public void showSavedImage(@NonNull String savedFileName) {
        // A saved-image dialog is launched only while the fragment is still attached.
        if (FragmentUtils.isAttached(this))
            presenter.launchImageSavedDialog(this, savedFileName);
    }

    /**
     * Pushes the stored text settings onto the canvas, with stroke and fill in the same color and
     * Roboto Bold or Regular chosen by the bold flag, and then switches to text mode.
     */
    public void onTextSettingsChanged() {
        canvasView.setText(presenter.getText());
        final int strokeColor = presenter.getTextColor();
        canvasView.setPaintStrokeColor(strokeColor);
        canvasView.setPaintFillColor(strokeColor);
        canvasView.setFontSize(presenter.getTextSize(getContext()));
        canvasView.setOpacity(presenter.getTextOpacity());

        if (presenter.isTextBold())
            canvasView.setFontFamily(TypefaceUtils.getRobotoBold(getContext()));
        else
            canvasView.setFontFamily(TypefaceUtils.getRobotoRegular(getContext()));

        changeMode(CanvasView.Mode.TEXT);
    }

    /**
     * Pushes the stored brush settings onto the canvas, with one color for fill and stroke, and
     * then switches to drawing mode.
     */
    public void onBrushSettingsChanged() {
        canvasView.setBlur(presenter.getBrushBlur());
        canvasView.setOpacity(presenter.getBrushOpacity());
        canvasView.setDrawer(presenter.getBrushDrawer());
        canvasView.setPaintStrokeWidth(presenter.getBrushSize());

        final int brushColor = presenter.getBrushColor();
        canvasView.setPaintFillColor(brushColor);
        canvasView.setPaintStrokeColor(brushColor);

        changeMode(CanvasView.Mode.DRAW);
    }

    public void onBackPressed() {
        // Whichever button the dialog reports, the listener finishes the activity, but only if it
        // is still active.
        presenter.showChangesNotSavedDialog(getContext(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int button) {
                if (ActivityUtils.isActive(getActivity())) {
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        if (bitmapTarget != null) {
            // Clearing the Glide target cancels a pending load, so onViewSetup cannot draw into a
            // destroyed view.
            Glide.clear(bitmapTarget);
            bitmapTarget = null;
        }

        super.onDestroy();
    }

    private void loadImage() {
        if (FragmentUtils.isAttached(this)) {
            bitmapTarget = new DynamicWidthViewBitmapTarget(getActivity(), canvasView);
            bitmapTarget.setListener(this);
            // The image is decoded as a bitmap scaled with fitCenter, and the target sizes the
            // canvas from it.
            Glide.with(this)
                .load(image)
                .asBitmap()
                .fitCenter()
                .into(bitmapTarget);
        }
    }

    private void bindViews(View view) {
        canvasView = (CanvasView) view.findViewById(R.id.view_canvas);

        // The stored ordinal picks which settings are applied first. Any mode other than DRAW,
        // including ERASER, goes through the text path.
        final boolean isInBrushMode = CanvasView.Mode.values()[drawingModePreference.get()] == CanvasView.Mode.DRAW;
        if (isInBrushMode)
            onBrushSettingsChanged();
        else
            onTextSettingsChanged();

        canvasView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    private void updateMenuIcons(Menu menu) {
        final MenuItem actionBrush = menu.findItem(R.id.action_brush);

        // The brush icon is dimmed to alpha round(0.5 * 255) = 128 when not drawing. The text icon
        // uses its half variant when not in text mode. changeMode invalidates the menu so both
        // are recomputed.
        int brushColor = Color.WHITE;
        if (canvasView.getMode() != CanvasView.Mode.DRAW) {
            brushColor = ColorUtils.setAlphaComponent(brushColor, Math.round(0.5f * 255));
        }

        actionBrush.setIcon(DrawableUtils.getColoredDrawable(getContext(), R.drawable.ic_brush_black_24dp, brushColor));

        menu.findItem(R.id.action_text_mode).setIcon(canvasView.getMode() != CanvasView.Mode.TEXT
            ? R.drawable.ic_format_color_text_white_half_24dp : R.drawable.ic_format_color_text_white_24dp);
    }

    @Nullable
    private Bitmap getCanvasBitmap() {
        // Any exception from the canvas is logged and turned into null, which the menu handler
        // reports with a save-failed toast.
        Bitmap bitmap = null;
        try {
            bitmap = canvasView.getBitmap();
        }
        catch (Exception e) {
            Timber.e(e, "failed to get bitmap from canvasview");
        }
        return bitmap;
    }

    /**
     * Added on top of R.id.fragment and put on the back stack, so Back removes the settings panel.
     */
    private void showBrushSettings() {
        getActivity().getSupportFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .add(R.id.fragment, new DrawBrushSettingsFragment()).addToBackStack(null).commit();
    }

    private void showClearDialog() {
        presenter.showChangesNotSavedDialog(getActivity(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int button) {
                // After confirmation, the canvas is wiped and its text is reset to the default
                // string.
                canvasView.clear();
                canvasView.setText(getString(R.string.draw));

                analytics.logClearDrawing();
            }
        });
    }

    /**
     * Does nothing but log when the mode is unchanged. Otherwise it sets the mode, invalidates the
     * menu so updateMenuIcons redraws the two mode icons, stores the ordinal for the next launch,
     * and shows a toast naming the new mode.
     */
    private void changeMode(final CanvasView.Mode mode) {
        if (canvasView.getMode() == mode) {
            Timber.d("changeMode(): mode already set to %s", mode);
        }
        else {
            canvasView.setMode(mode);

            final Activity activity = getActivity();
            if (activity instanceof AppCompatActivity)
                ((AppCompatActivity) activity).supportInvalidateOptionsMenu();

            drawingModePreference.set(mode.ordinal());

            String toastMessage = null;
            switch (mode) {
                case DRAW:
                    toastMessage = getString(R.string.drawing_mode_enabled);
                    break;
                case ERASER:
                    toastMessage = activity.getString(R.string.erasure_mode_enabled);
                    break;
                case TEXT:
                    toastMessage = activity.getString(R.string.text_mode_enabled);
                    break;
            }

            Toast.makeText(getContext(), toastMessage, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Added on top of R.id.fragment and put on the back stack, in the same way as the brush panel.
     */
    private void showTextSettings() {
        getActivity().getSupportFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .add(R.id.fragment, new DrawTextSettingsFragment()).addToBackStack(null).commit();
    }
}
