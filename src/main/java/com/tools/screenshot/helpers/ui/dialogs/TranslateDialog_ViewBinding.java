/*
 * Looks up the views of an inflated translate layout, stores three of them in the target's fields
 * and sends clicks on the translate and report-issues views to the target's methods. unbind()
 * reverses every step, so it can run only once: a second call finds target null and throws
 * IllegalStateException.
 */
package com.tools.screenshot.helpers.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tools.screenshot.R;

/**
 * Binds TranslateDialog's views and its two click handlers to the inflated dialog_translate
 * layout. The scroll view is optional.
 */
public class TranslateDialog_ViewBinding<T extends TranslateDialog> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind() can remove the click listeners afterwards.
     */
    private View translateView;
    private View reportIssuesView;

    @UiThread
    public TranslateDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Unlike the required lookups below, which throw when the id is missing from the layout,
        // this leaves scrollView null for a layout without scroll_view.
        target.scrollView = Utils.findOptionalViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'imageView'", ImageView.class);
        target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
        view = Utils.findRequiredView(source, R.id.translate, "method 'translate'");
        translateView = view;
        // The debouncing listener drops taps that arrive too soon after one it has already passed
        // on, so a quick double tap calls translate once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.translate(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.report_issues, "method 'reportIssues'");
        reportIssuesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reportIssues(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.scrollView = null;
        target.imageView = null;
        target.version = null;

        // Removing the listeners also drops the anonymous listeners' hold on the target.
        translateView.setOnClickListener(null);
        translateView = null;
        reportIssuesView.setOnClickListener(null);
        reportIssuesView = null;

        this.target = null;
    }
}
