/*
 * Builds the brush panel: three seek bars, a spinner of CanvasView.Drawer values and a row of
 * colour swatches, each starting from its stored preference. A user change writes the preference,
 * logs an analytics event and then calls onBrushSettingsChanged on every CanvasFragmentView in the
 * same fragment manager. The injected preference fields are filled in onCreate and read in
 * onCreateView, and the fragment lifecycle runs them in that order.
 */
package com.tools.screenshot.editing.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.android.graphics.CanvasView;
import com.tools.screenshot.R;
import com.tools.screenshot.ads.AdsModule;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.editing.DaggerEditingComponent;
import com.tools.screenshot.editing.preferences.BrushBlurPreference;
import com.tools.screenshot.editing.preferences.BrushColorPreference;
import com.tools.screenshot.editing.preferences.BrushDrawerPreference;
import com.tools.screenshot.editing.preferences.BrushOpacityPreference;
import com.tools.screenshot.editing.preferences.BrushSizePreference;
import com.tools.screenshot.editing.ui.ColorSwatches;
import com.tools.screenshot.views.CanvasFragmentView;

import javax.inject.Inject;

/**
 * The brush panel over the drawing screen: size, opacity, blur, shape and colour. Each change is
 * stored and handed to the drawing screen at once, which switches to drawing mode.
 */
public class DrawBrushSettingsFragment extends Fragment {

    /**
     * Package-visible so the members injector in this package can assign them.
     */
    @Inject BrushBlurPreference brushBlurPreference;
    @Inject BrushSizePreference brushSizePreference;
    @Inject BrushOpacityPreference brushOpacityPreference;
    @Inject BrushDrawerPreference brushDrawerPreference;
    @Inject BrushColorPreference brushColorPreference;
    @Inject Analytics analytics;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new editing component is built on each onCreate from this fragment's context and
        // activity, and inject fills every @Inject field; onCreateView relies on all of them being
        // set.
        DaggerEditingComponent.builder()
                .applicationModule(new ApplicationModule(getContext()))
                .adsModule(new AdsModule(getActivity()))
                .build()
                .inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_draw_brush_settings, container, false);

        // bind sets the stored value before it listens, and its listener ignores non-user changes,
        // so filling the panel stores, logs and notifies nothing.
        bind((SeekBar) view.findViewById(R.id.brush_size), brushSizePreference.get(), new OnChange() {
            @Override
            public void onChange(int value) {
                brushSizePreference.set(value);
                analytics.logChangePaintBrushStrokeWidth();
            }
        });
        bind((SeekBar) view.findViewById(R.id.brush_opacity), brushOpacityPreference.get(), new OnChange() {
            @Override
            public void onChange(int value) {
                brushOpacityPreference.set(value);
                analytics.logChangePaintBrushOpacity();
            }
        });
        bind((SeekBar) view.findViewById(R.id.brush_blur), brushBlurPreference.get(), new OnChange() {
            @Override
            public void onChange(int value) {
                brushBlurPreference.set(value);
                analytics.logChangePaintBrushBlur();
            }
        });

        final Spinner drawers = (Spinner) view.findViewById(R.id.brush_drawer);
        // The adapter lists Drawer.values() in declaration order, so a spinner position equals the
        // enum ordinal; both setSelection and the listener depend on this.
        drawers.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, CanvasView.Drawer.values()));
        // false asks the spinner not to animate to the preselected item.
        drawers.setSelection(brushDrawerPreference.getDrawer().ordinal(), false);
        drawers.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View item, int position, long id) {
                final CanvasView.Drawer drawer = CanvasView.Drawer.values()[position];
                // The spinner may report its current selection once after layout; comparing with
                // the stored drawer keeps that report, or a reselection of the same item, from
                // writing, logging or notifying.
                if (drawer != brushDrawerPreference.getDrawer()) {
                    brushDrawerPreference.setDrawer(drawer);
                    analytics.logChangePaintBrushDrawer();
                    notifyCanvas();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });

        // Swatch picks call notifyCanvas themselves because they do not go through bind.
        ColorSwatches.fill((LinearLayout) view.findViewById(R.id.brush_colors), brushColorPreference.get(), new ColorSwatches.Listener() {
            @Override
            public void onColorSelected(int color) {
                brushColorPreference.set(color);
                analytics.logChangePaintBrushColor();
                notifyCanvas();
            }
        });
        return view;
    }

    interface OnChange {
        void onChange(int value);
    }

    /**
     * Presets the bar to value before installing the listener. On each user move the callback
     * stores and logs the progress, and notifyCanvas runs after it, so a canvas that reads the
     * preference sees the new value. A programmatic setProgress reports fromUser false and is
     * ignored.
     */
    private void bind(SeekBar seekBar, int value, final OnChange onChange) {
        seekBar.setProgress(value);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    onChange.onChange(progress);
                    notifyCanvas();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) { }
        });
    }

    /**
     * Does nothing while the fragment has no fragment manager, for example when it is not
     * attached. Otherwise each fragment in that manager that implements CanvasFragmentView is
     * told, so zero, one or several canvases may react; a null entry fails instanceof and is
     * skipped.
     */
    private void notifyCanvas() {
        if (getFragmentManager() == null) {
            return;
        }
        for (Fragment fragment : getFragmentManager().getFragments()) {
            if (fragment instanceof CanvasFragmentView) {
                ((CanvasFragmentView) fragment).onBrushSettingsChanged();
            }
        }
    }
}
