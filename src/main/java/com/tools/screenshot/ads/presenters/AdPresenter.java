/*
 * Shows one ad by trying up to three sources in turn: a Facebook NativeAd, then a Google
 * NativeExpressAdView, then a Google AdView. loadAd stores whichever ads were given and posts a
 * message; 500 ms later the handler starts the chain. Each step moves to the next when its ad is
 * null or fails to load. Results go to an AdPresenterView held weakly, and pause, resume and
 * destroy forward lifecycle calls to the stored ads.
 */
package com.tools.screenshot.ads.presenters;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.tools.screenshot.ads.utils.GoogleAdUtils;

import dagger.internal.Preconditions;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class AdPresenter {
    /**
     * Static, and it holds the presenter weakly, so a queued message does not keep the presenter
     * reachable.
     */
    private static class PresenterHandler extends Handler {
        private final WeakReference<AdPresenter> presenterRef;

        PresenterHandler(@NonNull AdPresenter presenter) {
            presenterRef = new WeakReference<>(presenter);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // What 1 is the only message posted or removed here, and it starts the load chain;
            // other codes do nothing.
            switch (msg.what) {
                case 1:
                    // If the presenter was collected before the delay ran out, the load is
                    // skipped.
                    if (presenterRef.get() != null)
                        presenterRef.get().loadNativeAd();
                    break;
            }
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the presenter, so that
     * thread needs a Looper and the delayed load runs on it.
     */
    private final PresenterHandler handler = new PresenterHandler(this);
    private final WeakReference<AdPresenterView> viewRef;

    public AdPresenter(AdPresenterView adPresenterView) {
        // A null view throws NullPointerException with this message at construction.
        this.viewRef = new WeakReference<>(Preconditions.checkNotNull(adPresenterView, "must provide adPresenterView"));
    }

    /**
     * Null in any of these three fields means that source is skipped in the chain.
     */
    @Nullable
    private NativeExpressAdView expressAdView;
    @Nullable
    private NativeAd nativeAd;
    @Nullable
    private AdView adView;

    @UiThread
    public void loadAd(@Nullable NativeAd nativeAd,
                       @Nullable NativeExpressAdView expressAdView,
                       @Nullable AdView adView) {

        this.nativeAd = nativeAd;
        this.expressAdView = expressAdView;
        this.adView = adView;

        // toMillis on a millisecond value returns it unchanged, so the delay is 500 ms. Two calls
        // within that time post two messages, and both run the chain with the ads from the latest
        // call.
        handler.sendEmptyMessageDelayed(1, TimeUnit.MILLISECONDS.toMillis(500));
    }

    /**
     * Only the two Google views are paused; the NativeAd is left alone.
     */
    public void pause() {
        if (expressAdView != null) {
            expressAdView.pause();
        }

        if (adView != null) {
            adView.pause();
        }
    }

    public void resume() {
        if (expressAdView != null) {
            expressAdView.resume();
        }

        if (adView != null) {
            adView.resume();
        }
    }

    public void destroy() {
        // A load that loadAd posted and that has not run yet is dropped with the ads.
        handler.removeMessages(1);

        // The fields keep their references after destroy, so a later pause or resume still reaches
        // the destroyed views.
        if (nativeAd != null) {
            nativeAd.destroy();
        }

        if (expressAdView != null) {
            expressAdView.destroy();
        }

        if (adView != null) {
            adView.destroy();
        }
    }

    private void loadNativeAd() {
        if (nativeAd == null) {
            loadExpressAd();
        } else {
            // A new listener is set on every attempt, so callbacks go only to this presenter's
            // view.
            nativeAd.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Any native error falls through to the express ad, then to the AdView.
                    loadExpressAd();
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // It reports the stored field, not the callback's ad argument.
                    if (viewRef.get() != null)
                        viewRef.get().onAdLoaded(nativeAd);
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Only the native ad forwards clicks; the Google listeners below do not.
                    if (viewRef.get() != null)
                        viewRef.get().onAdClicked(nativeAd);
                }
            });

            nativeAd.loadAd();
        }
    }

    private void loadExpressAd() {
        if (expressAdView == null) {
            loadAdView();
        } else {
            expressAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    // Failure codes are not looked at, so every failure is handled the same way.
                    loadAdView();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

                    if (viewRef.get() != null)
                        viewRef.get().onAdLoaded(expressAdView);
                }
            });

            // If building or loading the request throws, the error is logged and the chain moves
            // on to the AdView as if the load had failed.
            try {
                AdRequest adRequest = GoogleAdUtils.createAdRequestBuilder().build();
                expressAdView.loadAd(adRequest);
            } catch (Exception e) {
                Timber.e(e);
                loadAdView();
            }
        }
    }

    /**
     * End of the chain: a missing AdView gives onAdNotAvailable, while a failed AdView load gives
     * onAdFailedToLoad.
     */
    private void loadAdView() {
        if (adView == null) {
            if (viewRef.get() != null)
                viewRef.get().onAdNotAvailable();
        } else {
            adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

                    if (viewRef.get() != null)
                        viewRef.get().onAdLoaded(adView);
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    if (viewRef.get() != null)
                        viewRef.get().onAdFailedToLoad();
                }
            });
            AdRequest adRequest = GoogleAdUtils.createAdRequestBuilder().build();
            adView.loadAd(adRequest);
        }
    }
}
