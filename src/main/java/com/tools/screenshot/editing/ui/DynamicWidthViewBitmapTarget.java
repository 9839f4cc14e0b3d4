package com.tools.screenshot.editing.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.tools.screenshot.utils.ActivityUtils;

import java.lang.ref.WeakReference;

/**
 * Loads a bitmap at the laid-out size of a view, then sizes the view to the bitmap, so the view
 * covers exactly the image (no letterbox), and hands both to the listener.
 */
public class DynamicWidthViewBitmapTarget extends ViewTarget<View, Bitmap> {

    public interface Listener {
        void onViewSetup(@NonNull View view, @NonNull Bitmap bitmap);
    }

    private final WeakReference<Activity> activityRef;
    @Nullable
    private Listener listener;

    public DynamicWidthViewBitmapTarget(@NonNull Activity activity, @NonNull View view) {
        super(view);
        this.activityRef = new WeakReference<>(activity);
    }

    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
        if (!ActivityUtils.isActive(activityRef.get())) {
            return;
        }
        final ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.width = bitmap.getWidth();
            params.height = bitmap.getHeight();
            view.setLayoutParams(params);
        }
        if (listener != null) {
            listener.onViewSetup(view, bitmap);
        }
    }
}
