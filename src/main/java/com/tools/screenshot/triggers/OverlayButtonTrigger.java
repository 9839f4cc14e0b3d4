/*
 * Shows the button as a window added through the owning service's WindowManager. start builds the
 * view and window params from the current preferences, and stop removes the window. The button
 * field serves as the shown flag, so repeated starts add at most one window, and a stop without a
 * start does nothing. DragListener moves the window and writes its position into the x and y
 * fields. The next start copies those into new params, so the button reappears where it was left.
 */
package com.tools.screenshot.triggers;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageView;

import com.tools.screenshot.R;
import com.tools.screenshot.triggers.preferences.OverlayButtonOpacityPreference;
import com.tools.screenshot.triggers.preferences.OverlayButtonPreference;
import com.tools.screenshot.triggers.preferences.OverlayButtonSizePreference;
import com.tools.screenshot.utils.PermissionUtils;
import com.tools.screenshot.utils.SizeUtils;

/**
 * A round button floating over other apps, in the theme colour, with the size and opacity of its
 * settings. It can be dragged; a tap asks for a screenshot. The service stops it during a capture
 * so it is not in the picture.
 */
public class OverlayButtonTrigger implements Trigger {

    /**
     * Name passed to the TriggerListener on a tap, so receivers can tell this trigger from others.
     */
    static final String TRIGGER = "trigger_overlay_button";

    @Nullable
    private final Service service;
    private final OverlayButtonPreference preference;
    private final OverlayButtonSizePreference sizePreference;
    private final OverlayButtonOpacityPreference opacityPreference;
    /**
     * Colour int used as the oval fill. It is fixed at construction, so a different colour needs a
     * new trigger instance.
     */
    private final int primaryColor;

    @Nullable
    private TriggerListener listener;
    /**
     * The window that is currently added, or null when none is shown. start and stop check it so
     * each add is paired with one remove.
     */
    @Nullable
    private View button;
    /**
     * Last dragged position in pixels, measured from the top-start corner. It is kept across stop
     * and start, and the first button appears at 0,0.
     */
    private int x = 0;
    private int y = 0;

    OverlayButtonTrigger(@Nullable Service service,
                         @NonNull OverlayButtonPreference preference,
                         @NonNull OverlayButtonSizePreference sizePreference,
                         @NonNull OverlayButtonOpacityPreference opacityPreference,
                         int primaryColor) {
        this.service = service;
        this.preference = preference;
        this.sizePreference = sizePreference;
        this.opacityPreference = opacityPreference;
        this.primaryColor = primaryColor;
    }

    public void setTriggerListener(@Nullable TriggerListener listener) {
        this.listener = listener;
    }

    @Override
    public void start() {
        // Adds nothing when there is no service, a button is already shown, the trigger is off, or
        // drawing over other apps is not permitted.
        if (service == null || button != null || !preference.get() || !PermissionUtils.canDrawOverlays(service)) {
            return;
        }
        // getInDp gives 48 at the default setting of 25 (32 + 64 × 25 / 100). The converted value
        // is cast down to whole pixels and used for both sides of a square window.
        final int size = (int) SizeUtils.convertDpToPixel(sizePreference.getInDp(), service);

        final GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(primaryColor);

        final ImageView view = new ImageView(service);
        view.setImageResource(R.drawable.ic_camera_white_24dp);
        view.setScaleType(ImageView.ScaleType.CENTER);
        view.setBackground(background);
        view.setAlpha(opacityPreference.getOpacity());
        view.setContentDescription(service.getString(R.string.take_screenshot));

        // TYPE_APPLICATION_OVERLAY is required for overlay windows from API 26 on; older releases
        // use TYPE_PHONE. FLAG_NOT_FOCUSABLE leaves key input with the app underneath, and
        // TRANSLUCENT lets the corners outside the oval show through.
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams(size, size,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        // With TOP | START gravity, x and y are offsets from that corner, and DragListener adds
        // the finger's movement to them.
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = x;
        params.y = y;

        // The touch listener consumes down, move and up events, so a tap reaches the click
        // listener only through the performClick call in DragListener.
        view.setOnTouchListener(new DragListener(params));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTriggered(TRIGGER);
                }
            }
        });

        // button is set only after addView returns. If addView throws, button stays null and a
        // later start tries again.
        windowManager().addView(view, params);
        button = view;
    }

    @Override
    public void stop() {
        if (service != null && button != null) {
            // Clearing button lets the next start rebuild the view with the current size, opacity
            // and position.
            windowManager().removeView(button);
            button = null;
        }
    }

    /**
     * Dereferences service without a check. Its callers are start, stop and the drag listener of a
     * shown button, and each of those runs only with a non-null service.
     */
    private WindowManager windowManager() {
        return (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Moves the button with the finger; a touch that did not move further than the touch slop is
     * a click. The place is kept for the next start.
     */
    private class DragListener implements View.OnTouchListener {
        /**
         * The same params object that was given to addView. It is changed in place and handed back
         * to updateViewLayout.
         */
        private final WindowManager.LayoutParams params;
        private float downX;
        private float downY;
        private int startX;
        private int startY;
        private boolean dragging;

        DragListener(WindowManager.LayoutParams params) {
            this.params = params;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Raw screen coordinates are used because the view's own coordinates shift as the
            // window moves under the finger.
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    // Window position at touch-down. Each move is applied relative to this point,
                    // not added up step by step.
                    startX = params.x;
                    startY = params.y;
                    dragging = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    final float dx = event.getRawX() - downX;
                    final float dy = event.getRawY() - downY;
                    // With a slop of 16 px, a 10 px wobble stays a tap, while a 20 px move starts
                    // a drag. Once started, the drag continues even if the finger comes back near
                    // its start.
                    final int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
                    if (dragging || Math.abs(dx) > slop || Math.abs(dy) > slop) {
                        dragging = true;
                        // Updates both the live window params and the fields kept for the next
                        // start.
                        params.x = x = startX + (int) dx;
                        params.y = y = startY + (int) dy;
                        windowManager().updateViewLayout(view, params);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    // Only a touch that was never dragged counts as a tap, so dropping the button
                    // after a drag does not take a screenshot.
                    if (!dragging) {
                        view.performClick();
                    }
                    return true;
                default:
                    // Other actions, such as ACTION_CANCEL, are not consumed. A drag that ends
                    // this way keeps the position it reached.
                    return false;
            }
        }
    }
}
