/*
 * Binds RateDialog's views and click handlers to the inflated view. The constructor writes the
 * view fields into the target and keeps the clickable views so unbind can later remove their
 * listeners and clear all of them. Both star views call the same rate method, and sendFeedback is
 * bound by click only.
 */
package com.tools.screenshot.helpers.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tools.screenshot.R;

/**
 * Binds RateDialog's views and its three click handlers to the inflated dialog_rate layout.
 */
public class RateDialog_ViewBinding<T extends RateDialog> implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    protected T target;

    /**
     * Kept only so unbind can remove their click listeners.
     */
    private View rate4View;
    private View rate5View;
    private View sendFeedbackView;

    @UiThread
    public RateDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // These required lookups fail with an exception naming the field if the id is missing from
        // the layout.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'imageView'", ImageView.class);
        target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rate_4_stars, "field 'rate4' and method 'rate'");
        target.rate4 = Utils.castView(view, R.id.rate_4_stars, "field 'rate4'", TextView.class);
        rate4View = view;
        // The 4-star and 5-star views both call rate with the clicked view, so rate has to tell
        // them apart by that view. The debouncing listener drops repeat clicks that come in too
        // fast.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rate(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rate_5_stars, "field 'rate5' and method 'rate'");
        target.rate5 = Utils.castView(view, R.id.rate_5_stars, "field 'rate5'", TextView.class);
        rate5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rate(p0);
            }
        });
        // No field on the target is set for this view; only its click is bound.
        view = Utils.findRequiredView(source, R.id.send_feedback, "method 'sendFeedback'");
        sendFeedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendFeedback(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here instead of hitting the null views below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imageView = null;
        target.version = null;
        target.rate4 = null;
        target.rate5 = null;

        // Removing the listeners drops the anonymous classes' references to the target along with
        // the views.
        rate4View.setOnClickListener(null);
        rate4View = null;
        rate5View.setOnClickListener(null);
        rate5View = null;
        sendFeedbackView.setOnClickListener(null);
        sendFeedbackView = null;

        this.target = null;
    }
}
