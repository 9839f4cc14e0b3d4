/*
 * The dialog gets its image path from the intent, builds a HelperComponent and hands it to the
 * presenter, then shows the path and the image. It routes the four buttons and the back key to the
 * presenter. The presenter calls back exit() after a close, or after a delete that removed
 * something. exit packs the presenter's deleted flag into the result intent, which getResult reads
 * back. Of the ad callbacks, only a loaded Facebook native ad changes the screen.
 */
package com.tools.screenshot.helpers.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.tools.screenshot.R;
import com.tools.screenshot.appearance.ui.activities.LanguageContextAwareActivity;
import com.tools.screenshot.ads.AdsModule;
import com.tools.screenshot.ads.presenters.AdPresenterView;
import com.tools.screenshot.ads.utils.FacebookAdUtils;
import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.helpers.DaggerHelperComponent;

import java.io.File;

import se.emilsjolander.intentbuilder.Extra;
import se.emilsjolander.intentbuilder.IntentBuilder;

/**
 * Shown after an edited image is saved: the image with share, open, delete and close actions.
 * It always ends with RESULT_OK; getResult tells the caller whether the image was deleted.
 */
@IntentBuilder
public class ImageSavedDialogActivity extends LanguageContextAwareActivity implements AdPresenterView, ExitCallback, View.OnClickListener {

    /**
     * Key shared by exit, which writes the flag, and getResult, which reads it. Both must use this
     * same constant.
     */
    private static final String EXTRA_DELETED = "EXTRA_DELETED";

    /**
     * Filled from the intent by ImageSavedDialogActivityIntentBuilder.inject. The launching intent
     * must carry it, because onCreate builds a File from it.
     */
    @Extra String imagePath;

    private ImageSavedDialogActivityPresenter presenter;

    public static Result getResult(@Nullable Intent data) {
        // A missing result intent or a missing extra both read as not deleted.
        return new Result(data != null && data.getBooleanExtra(EXTRA_DELETED, false));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come first: every later use of imagePath depends on it.
        ImageSavedDialogActivityIntentBuilder.inject(getIntent(), this);
        setContentView(R.layout.activity_image_saved_dialog);
        setTitle(R.string.image_saved);

        presenter = new ImageSavedDialogActivityPresenter();
        // The presenter's fields are empty until this injection, so init has to precede loadAds
        // and any click.
        presenter.init(DaggerHelperComponent.builder()
                .applicationModule(new ApplicationModule(getApplicationContext()))
                .adsModule(new AdsModule(this, this))
                .build());

        ((TextView) findViewById(R.id.path)).setText(imagePath);
        Glide.with(this).load(new File(imagePath)).fitCenter().into((ImageView) findViewById(R.id.image));
        // All four buttons share one listener, and onClick tells them apart by view id.
        for (int id : new int[]{R.id.share, R.id.open, R.id.delete, R.id.close}) {
            findViewById(id).setOnClickListener(this);
        }

        // Called after setContentView, so onAdLoaded can find ad_container when a native ad
        // arrives.
        presenter.loadAds();
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        if (id == R.id.share) {
            presenter.share(this, imagePath);
        } else if (id == R.id.open) {
            presenter.open(this, imagePath);
        } else if (id == R.id.delete) {
            // The activity itself is the ExitCallback. exit is reached only when the image was
            // actually deleted; cancelling leaves the dialog open.
            presenter.delete(this, imagePath, this);
        } else if (id == R.id.close) {
            presenter.close(this);
        }
    }

    @Override
    public void onBackPressed() {
        // Back takes the same path as the close button, so a loaded interstitial is shown before
        // leaving.
        presenter.close(this);
    }

    @Override
    public void exit() {
        // The result code is RESULT_OK whichever way the dialog ends; only the extra tells a
        // delete from a close.
        setResult(Activity.RESULT_OK, new Intent().putExtra(EXTRA_DELETED, presenter.isDeleted()));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Lets the presenter release its ad presenter before the activity is torn down.
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public void onAdLoaded(@NonNull NativeAd nativeAd) {
        // The container becomes visible only here, so with no native ad it keeps whatever
        // visibility the layout gives it.
        final View container = findViewById(R.id.ad_container);
        container.setVisibility(View.VISIBLE);
        FacebookAdUtils.render(nativeAd, container);
    }

    @Override
    public void onAdClicked(@NonNull NativeAd nativeAd) { }

    @Override
    public void onAdLoaded(@NonNull NativeExpressAdView expressAdView) { }

    @Override
    public void onAdNotAvailable() { }

    @Override
    public void onAdFailedToLoad() { }

    @Override
    public void onAdLoaded(@NonNull AdView adView) { }

    /**
     * Read-only view of the deleted flag, built only by getResult.
     */
    public static class Result {
        private final boolean deleted;

        Result(boolean deleted) {
            this.deleted = deleted;
        }

        public boolean getDeleted() {
            return deleted;
        }
    }
}
