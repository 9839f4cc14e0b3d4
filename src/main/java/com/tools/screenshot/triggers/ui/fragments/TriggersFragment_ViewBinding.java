/*
 * Links TriggersFragment's view fields to views looked up by id in an inflated layout, and wires
 * the service toggle button to the fragment's toggleService. The constructor does all of the
 * binding at once. unbind clears every field and the button's click listener, so the fragment no
 * longer refers to the layout, and it works only once.
 */
package com.tools.screenshot.triggers.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tools.screenshot.R;
import com.tools.screenshot.widgets.IExpansionPanel;

public class TriggersFragment_ViewBinding<T extends TriggersFragment> implements Unbinder {
    protected T target;

    /**
     * Held separately so that unbind can still remove the click listener after the target's field
     * has been cleared.
     */
    private View serviceToggleView;
    @UiThread
    public TriggersFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with a message naming the field when the id is absent or the
        // view has another type.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
        view = Utils.findRequiredView(source, R.id.btn_service_toggle, "field 'serviceToggleButton' and method 'toggleService'");
        target.serviceToggleButton = Utils.castView(view, R.id.btn_service_toggle, "field 'serviceToggleButton'", Button.class);
        serviceToggleView = view;
        // Debounced, so a quick burst of taps calls toggleService once instead of starting and
        // stopping the service in turn.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toggleService();
            }
        });
        target.panelButtonsCombo = Utils.findRequiredViewAsType(source, R.id.buttons_combo, "field 'panelButtonsCombo'", IExpansionPanel.class);
        target.panelOverlayButton = Utils.findRequiredViewAsType(source, R.id.overlay_button, "field 'panelOverlayButton'", IExpansionPanel.class);
        target.switchHideNotificationIcon = Utils.findRequiredViewAsType(source, R.id.switch_hide_notification_icon, "field 'switchHideNotificationIcon'", SwitchCompat.class);
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
        target.seekBarOverlaySize = Utils.findRequiredViewAsType(source, R.id.sb_size, "field 'seekBarOverlaySize'", SeekBar.class);
        target.seekBarOverlayOpacity = Utils.findRequiredViewAsType(source, R.id.sb_opacity, "field 'seekBarOverlayOpacity'", SeekBar.class);
        target.imageViewOverlay = Utils.findRequiredViewAsType(source, R.id.iv_overlay, "field 'imageViewOverlay'", ImageView.class);
        target.containerMain = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'containerMain'", ViewGroup.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Throws on a second unbind, because the first one clears target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.scrollView = null;
        target.serviceToggleButton = null;
        target.panelButtonsCombo = null;
        target.panelOverlayButton = null;
        target.switchHideNotificationIcon = null;
        target.coordinatorLayout = null;
        target.seekBarOverlaySize = null;
        target.seekBarOverlayOpacity = null;
        target.imageViewOverlay = null;
        target.containerMain = null;

        // Removing the listener drops the anonymous class's reference to the target fragment.
        serviceToggleView.setOnClickListener(null);
        serviceToggleView = null;

        this.target = null;
    }
}
