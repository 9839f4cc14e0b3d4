/*
 * Drives an in-app WebView for a BrowserView. It loads addresses typed in the URL box, passed in
 * an Intent or saved earlier, and stores each loaded address in the injected URL preference. It
 * also captures the visible page into a bitmap handed to SaveBitmapHandler. The presenter, the
 * Chrome client and the WebView client reach the BrowserView only through one shared weak
 * reference, and each callback does nothing once it has been cleared. Callers must run
 * BrowserComponent.inject before any method that reads the preference, the save builder or
 * analytics.
 */
package com.tools.screenshot.browser;

import ab.preferences.StringPreference;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import com.tools.screenshot.R;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.domainmodel.Image;
import com.tools.screenshot.helpers.SaveBitmapHandler;
import com.tools.screenshot.utils.IntentUtils;
import com.tools.screenshot.utils.StringUtils;

import java.lang.ref.WeakReference;

import javax.inject.Inject;
import javax.inject.Named;

import timber.log.Timber;

class BrowserPresenter implements SaveBitmapHandler.Listener {
    /**
     * Held weakly so that neither this presenter nor the WebView clients sharing the same
     * reference keep the view alive; each use must null-check get().
     */
    private final WeakReference<BrowserView> browserRef;

    /**
     * These three fields are set by BrowserComponent.inject, not by the constructor.
     */
    @Inject @Named("pref_url") StringPreference urlPreference;
    @Inject SaveBitmapHandler.Builder bitmapSaveBuilder;
    @Inject Analytics analytics;

    BrowserPresenter(@NonNull BrowserView view) {
        browserRef = new WeakReference<>(view);
    }

    @Override
    public void onBitmapSaveStart() {

    }

    @Override
    public void onBitmapSaved(@Nullable Image image) {
        // A null result from the save handler is dropped without reaching the view.
        if (image == null) {
            return;
        }

        final BrowserView view = browserRef.get();

        if (view != null) {
            view.showSavedImage(image);
        }
    }

    @Override
    public void onBitmapSaveEnd() {

    }

    /**
     * The search, next and done editor actions count as submit without looking at the key event;
     * otherwise a non-null key event with shift not held counts when its getAction() value equals
     * one of the two listed constants.
     */
    private boolean isSubmitKey(int actionId, @Nullable KeyEvent keyEvent) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
            case EditorInfo.IME_ACTION_NEXT:
            case EditorInfo.IME_ACTION_DONE:
                return true;
        }

        if (keyEvent != null && !keyEvent.isShiftPressed()) {
            switch (keyEvent.getAction()) {
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.ACTION_DOWN:
                    return true;
            }
        }

        return false;
    }

    @SuppressLint("SetJavaScriptEnabled")
    void configureWebView(@NonNull WebView webView) {
        // Both clients receive the same weak reference, so progress and page start/finish events
        // reach the current view or are dropped.
        webView.setWebChromeClient(new ProgressChromeClient(browserRef));
        webView.setWebViewClient(new PageWebViewClient(browserRef));
        // JavaScript is enabled for every page this WebView loads.
        webView.getSettings().setJavaScriptEnabled(true);
    }

    void showUrl(@NonNull EditText urlView) {
        urlView.setText(urlPreference.get());
    }

    void loadSavedUrl(@NonNull WebView webView) {
        loadUrl(urlPreference.get(), webView);
    }

    void captureWebView(@NonNull WebView webView) {
        Timber.d("webView width=%d height=%d", webView.getWidth(), webView.getHeight());
        // The bitmap matches the view's current size, so a view with width or height 0 makes
        // createBitmap throw IllegalArgumentException. ARGB_8888 uses 4 bytes per pixel, so a
        // 1080x1920 view needs 1080*1920*4 = 8,294,400 bytes.
        final Bitmap bitmap = Bitmap.createBitmap(webView.getWidth(), webView.getHeight(), Bitmap.Config.ARGB_8888);

        final Canvas c = new Canvas(bitmap);

        // Lays the view out at its current size from the origin so that draw() renders it into the
        // bitmap's coordinates.
        webView.layout(0, 0, webView.getWidth(), webView.getHeight());
        webView.draw(c);

        // This presenter is the listener, so onBitmapSaved later forwards a non-null Image to the
        // view.
        SaveBitmapHandler handler = bitmapSaveBuilder
                .withListener(this)
                .showProgressDialog(true)
                .build();

        handler.save(bitmap, webView.getContext());
        analytics.logCaptureWebView();
    }

    /**
     * Returns true only when the text is non-empty and isSubmitKey accepts the action, telling the
     * caller the event was consumed.
     */
    boolean onEditorAction(@NonNull WebView webView, @Nullable String url, int actionId, @Nullable KeyEvent keyEvent) {
        boolean handled = false;

        if (!StringUtils.isEmpty(url) && isSubmitKey(actionId, keyEvent)) {
            loadUrl(url, webView);
            handled = true;
        }

        return handled;
    }

    /**
     * The address is saved only after it is passed to the WebView, so showUrl and loadSavedUrl
     * later use the last non-empty address; analytics is logged even for empty input.
     */
    void loadUrl(@NonNull String url, @NonNull WebView webView) {
        if (!StringUtils.isEmpty(url)) {
            webView.loadUrl(url);
            urlPreference.set(url);
        }

        analytics.logLoadUrl();
    }

    boolean handleIntentUrl(
            @Nullable Intent intent,
            @NonNull EditText urlView,
            @NonNull WebView webView
    ) {
        // The Intent's data URI wins over EXTRA_TEXT; EXTRA_TEXT is read only when getData()
        // returns null.
        String url = null;

        if (intent != null) {
            final Uri uriData = intent.getData();
            if (uriData != null) {
                url = uriData.toString();
            } else {
                url = intent.getStringExtra(Intent.EXTRA_TEXT);
            }
        }

        // A found address is loaded, saved and shown in the URL box, and true tells the caller the
        // Intent supplied the page.
        if (!StringUtils.isEmpty(url)) {
            loadUrl(url, webView);
            urlView.setText(url);
            return true;
        }

        return false;
    }

    void copyUrl(@NonNull CoordinatorLayout layout, @NonNull String url) {
        if (!StringUtils.isEmpty(url)) {
            ClipboardManager manager = (ClipboardManager) layout.getContext()
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            // The URL serves as both the clip label and the clip text.
            manager.setPrimaryClip(ClipData.newPlainText(url, url));
            Snackbar.make(layout, R.string.copied, Snackbar.LENGTH_SHORT).show();
        }
        analytics.logCopyUrl();
    }

    void shareUrl(@NonNull Context context, @NonNull String url) {
        IntentUtils.shareText(context, url);
        analytics.logShareUrl();
    }

    void goForward(@NonNull WebView webView) {
        // With no forward history nothing is navigated, but the event is still logged.
        if (webView.canGoForward()) {
            webView.goForward();
        }
        analytics.logGoForward();
    }

    void stopLoading(@NonNull WebView webView) {
        webView.stopLoading();
        analytics.logStopLoadingWebPage();
    }

    void openInBrowser(@NonNull Context context, @NonNull String url) {
        // Empty addresses are not opened, though the analytics event is still recorded.
        if (!StringUtils.isEmpty(url)) {
            IntentUtils.viewWebPage(context, url);
        }
        analytics.logOpenUrlWithBrowser();
    }

    /**
     * Forwards page-load progress to the view while it is still reachable.
     */
    private static class ProgressChromeClient extends WebChromeClient {
        private final WeakReference<BrowserView> browserRef;

        ProgressChromeClient(@NonNull WeakReference<BrowserView> browserRef) {
            this.browserRef = browserRef;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

            final BrowserView browserView = browserRef.get();
            if (browserView != null) {
                browserView.updateProgress(newProgress);
            }
        }
    }

    /**
     * Shows the progress bar when a page starts, hides it when the page finishes, and keeps link
     * navigation inside this WebView.
     */
    private static class PageWebViewClient extends WebViewClient {
        private final WeakReference<BrowserView> browserRef;

        PageWebViewClient(@NonNull WeakReference<BrowserView> browserRef) {
            this.browserRef = browserRef;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            final BrowserView browserView = browserRef.get();
            if (browserView != null) {
                browserView.showProgressBar();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            final BrowserView browserView = browserRef.get();
            if (browserView != null) {
                browserView.hideProgressBar();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link reaching this overload is loaded in the same WebView, and returning true
            // tells the framework the load was handled here.
            view.loadUrl(url);
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            boolean override = false;
            // On Lollipop and later the request is loaded here and marked handled; on lower SDK
            // levels false leaves the load to the WebView.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                view.loadUrl(request.getUrl().toString());
                override = true;
            }
            return override;
        }
    }
}
