/*
 * Builds the text panel from five stored preferences: an edit box, size and opacity seek bars, a
 * bold check box and colour swatches. Each control is preset before its listener is attached, so
 * showing the panel changes nothing. After that, each user change writes its preference, sends an
 * analytics event and calls onTextSettingsChanged on every CanvasFragmentView in the fragment
 * manager. The @Inject fields are filled in onCreate, before onCreateView reads them.
 */
package com.tools.screenshot.editing.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.tools.screenshot.R;
import com.tools.screenshot.ads.AdsModule;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.editing.DaggerEditingComponent;
import com.tools.screenshot.editing.preferences.TextBoldPreference;
import com.tools.screenshot.editing.preferences.TextColorPreference;
import com.tools.screenshot.editing.preferences.TextOpacityPreference;
import com.tools.screenshot.editing.preferences.TextPreference;
import com.tools.screenshot.editing.preferences.TextSizePreference;
import com.tools.screenshot.editing.ui.ColorSwatches;
import com.tools.screenshot.views.CanvasFragmentView;

import javax.inject.Inject;

/**
 * The text panel over the drawing screen: the text, its size (dp), opacity, colour and boldness.
 * Each change is stored and handed to the drawing screen at once, which switches to text mode.
 */
public class DrawTextSettingsFragment extends Fragment {

    /**
     * Progress 0 on the size bar stands for this size, so stored size = progress + 8 and progress
     * = stored size - 8.
     */
    private static final int MIN_TEXT_SIZE_DP = 8;

    @Inject TextColorPreference textColorPreference;
    @Inject TextOpacityPreference textOpacityPreference;
    @Inject TextPreference textPreference;
    @Inject TextSizePreference textSizePreference;
    @Inject TextBoldPreference textBoldPreference;
    @Inject Analytics analytics;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new editing component is built on each onCreate from this fragment's context and
        // activity; inject must run here because onCreateView reads every injected field.
        DaggerEditingComponent.builder()
                .applicationModule(new ApplicationModule(getContext()))
                .adsModule(new AdsModule(getActivity()))
                .build()
                .inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_draw_text_settings, container, false);

        final EditText text = (EditText) view.findViewById(R.id.draw_text);
        // Setting the saved text before adding the watcher keeps this initial fill from being
        // stored, logged or sent to the canvas.
        text.setText(textPreference.get());
        text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            // Runs after every edit, including each keystroke and clearing the box. It stores the
            // whole current text, possibly empty, and passes that same text to analytics.
            @Override
            public void afterTextChanged(Editable s) {
                textPreference.set(s.toString());
                analytics.logChangeText(s.toString());
                notifyCanvas();
            }
        });

        final SeekBar size = (SeekBar) view.findViewById(R.id.text_size);
        // Example: a stored size of 20 shows progress 12; moving the bar to 30 stores and logs 38.
        size.setProgress(textSizePreference.get() - MIN_TEXT_SIZE_DP);
        size.setOnSeekBarChangeListener(new UserSeekBarListener() {
            @Override
            void onUserChange(int progress) {
                textSizePreference.set(progress + MIN_TEXT_SIZE_DP);
                analytics.logChangeTextSize(progress + MIN_TEXT_SIZE_DP);
            }
        });

        final SeekBar opacity = (SeekBar) view.findViewById(R.id.text_opacity);
        opacity.setProgress(textOpacityPreference.get());
        opacity.setOnSeekBarChangeListener(new UserSeekBarListener() {
            @Override
            void onUserChange(int progress) {
                textOpacityPreference.set(progress);
                analytics.logChangeTextOpacity();
            }
        });

        final CheckBox bold = (CheckBox) view.findViewById(R.id.text_bold);
        // The box is checked before its listener is added; the listener itself has no user check,
        // so a later programmatic setChecked would also store, log and notify.
        bold.setChecked(textBoldPreference.get());
        bold.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                textBoldPreference.set(isChecked);
                analytics.logChangeDrawTextBoldness(isChecked);
                notifyCanvas();
            }
        });

        ColorSwatches.fill((LinearLayout) view.findViewById(R.id.text_colors), textColorPreference.get(), new ColorSwatches.Listener() {
            @Override
            public void onColorSelected(int color) {
                textColorPreference.set(color);
                analytics.logChangeTextColor();
                notifyCanvas();
            }
        });
        return view;
    }

    /**
     * An inner, non-static class, so it can call the fragment's notifyCanvas. It forwards only
     * user moves and notifies after the subclass has stored the value, so a canvas that reads the
     * preference sees it.
     */
    private abstract class UserSeekBarListener implements SeekBar.OnSeekBarChangeListener {
        abstract void onUserChange(int progress);

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                onUserChange(progress);
                notifyCanvas();
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) { }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) { }
    }

    /**
     * Returns quietly when the fragment has no fragment manager; otherwise calls
     * onTextSettingsChanged on each CanvasFragmentView found there and skips other fragments and
     * null entries.
     */
    private void notifyCanvas() {
        if (getFragmentManager() == null) {
            return;
        }
        for (Fragment fragment : getFragmentManager().getFragments()) {
            if (fragment instanceof CanvasFragmentView) {
                ((CanvasFragmentView) fragment).onTextSettingsChanged();
            }
        }
    }
}
