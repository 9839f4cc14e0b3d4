package com.tools.screenshot.editing.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tools.screenshot.R;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class ApplyFiltersFragment_ViewBinding<T extends ApplyFiltersFragment> implements Unbinder {
    protected T target;

    private View showAppliedView;

    private View addView;

    @UiThread
    public ApplyFiltersFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", GPUImageView.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekBar'", SeekBar.class);
        target.textViewPercentage = Utils.findRequiredViewAsType(source, R.id.percentage, "field 'textViewPercentage'", TextView.class);
        view = Utils.findRequiredView(source, R.id.show_applied, "field 'showApplied' and method 'showApplied'");
        target.showApplied = Utils.castView(view, R.id.show_applied, "field 'showApplied'", TextView.class);
        showAppliedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showApplied();
            }
        });
        target.containerProgressBar = Utils.findRequiredViewAsType(source, R.id.container_progress_bar, "field 'containerProgressBar'", ViewGroup.class);
        view = Utils.findRequiredView(source, R.id.add, "method 'chooseFilter'");
        addView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseFilter();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.root = null;
        target.imageView = null;
        target.seekBar = null;
        target.textViewPercentage = null;
        target.showApplied = null;
        target.containerProgressBar = null;

        showAppliedView.setOnClickListener(null);
        showAppliedView = null;
        addView.setOnClickListener(null);
        addView = null;

        this.target = null;
    }
}
