// Stand-in for Facebook Audience Network's com.facebook.ads.NativeAd (not served by any registry):
// an offline placeholder ad. loadAd answers at once (posted to the main looper) through the
// listener the app set, with fixed texts and plain images; nothing is downloaded. A click on a view
// registered for interaction reports onAdClicked.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class NativeAd implements Ad {

    /** A placeholder image of the ad: a plain colour, never downloaded. */
    public static class Image {
        private final int color;

        Image(int color) {
            this.color = color;
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<View> registeredViews = new ArrayList<>();
    private AdListener listener;
    private boolean loaded;
    private boolean destroyed;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        destroyed = false;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded(NativeAd.this);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
        unregisterView();
    }

    public String getAdTitle() {
        return loaded ? "Sample ad" : null;
    }

    public String getAdSubtitle() {
        return loaded ? "A placeholder in place of a network ad" : null;
    }

    public String getAdSocialContext() {
        return loaded ? "Offline" : null;
    }

    public String getAdCallToAction() {
        return loaded ? "Learn more" : null;
    }

    public Image getAdIcon() {
        return loaded ? new Image(Color.GRAY) : null;
    }

    public Image getAdChoicesIcon() {
        return loaded ? new Image(Color.DKGRAY) : null;
    }

    /** Shows the image's plain colour in the view; a missing image clears it. */
    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
        imageView.setImageDrawable(image != null ? new ColorDrawable(image.color) : null);
    }

    /** Makes the view and all views inside it report a click as onAdClicked. */
    public void registerViewForInteraction(View view) {
        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClicked(NativeAd.this);
                }
            }
        };
        register(view, onClick);
    }

    public void unregisterView() {
        for (View view : registeredViews) {
            view.setOnClickListener(null);
        }
        registeredViews.clear();
    }

    private void register(View view, View.OnClickListener onClick) {
        view.setOnClickListener(onClick);
        registeredViews.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                register(group.getChildAt(i), onClick);
            }
        }
    }
}
