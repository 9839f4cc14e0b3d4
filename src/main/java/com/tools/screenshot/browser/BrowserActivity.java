package com.tools.screenshot.browser;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tools.screenshot.R;
import com.tools.screenshot.activities.BackNavigableActivity;
import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.domainmodel.Image;
import com.tools.screenshot.utils.ActivityUtils;
import com.tools.screenshot.viewer.ui.activities.ImageSliderActivityIntentBuilder;

/**
 * A web browser whose visible page can be captured to an image. It opens the URL it is sent, or
 * else the last one loaded.
 */
public class BrowserActivity extends BackNavigableActivity implements BrowserView {

    private BrowserPresenter presenter;
    private CoordinatorLayout coordinatorLayout;
    private EditText urlView;
    private ProgressBar progressBar;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        setTitle("");

        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator_layout);
        urlView = (EditText) findViewById(R.id.url);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        webView = (WebView) findViewById(R.id.web_view);

        presenter = new BrowserPresenter(this);
        DaggerBrowserComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build()
                .inject(presenter);
        presenter.configureWebView(webView);

        urlView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                return presenter.onEditorAction(webView, textView.getText().toString(), actionId, keyEvent);
            }
        });

        if (!presenter.handleIntentUrl(getIntent(), urlView, webView)) {
            presenter.showUrl(urlView);
            presenter.loadSavedUrl(webView);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        presenter.handleIntentUrl(intent, urlView, webView);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.browser, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        // The page shown, which follows Back, Forward and links; the field only before a page loads.
        final String url = webView.getUrl() != null ? webView.getUrl() : urlView.getText().toString();
        if (id == R.id.action_capture) {
            presenter.captureWebView(webView);
        } else if (id == R.id.action_forward) {
            presenter.goForward(webView);
        } else if (id == R.id.action_stop) {
            presenter.stopLoading(webView);
        } else if (id == R.id.action_copy_url) {
            presenter.copyUrl(coordinatorLayout, url);
        } else if (id == R.id.action_share_url) {
            presenter.shareUrl(this, url);
        } else if (id == R.id.action_open_in_browser) {
            presenter.openInBrowser(this, url);
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void showSavedImage(@NonNull Image image) {
        if (ActivityUtils.isActive(this)) {
            startActivity(new ImageSliderActivityIntentBuilder().imagePath(image.getAbsolutePath()).build(this));
        }
    }

    @Override
    public void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void updateProgress(int newProgress) {
        progressBar.setProgress(newProgress);
    }
}
