/*
 * Backs the image-saved dialog. Its dependencies come from HelperComponent through init, and all
 * other methods need those fields. The activity calls share, open and delete for the buttons, and
 * close for close and back. delete and close end by calling the ExitCallback, and isDeleted is
 * read at that moment to build the result.
 */
package com.tools.screenshot.helpers.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.InterstitialAd;
import com.tools.screenshot.ads.AdsModule;
import com.tools.screenshot.ads.presenters.AdPresenter;
import com.tools.screenshot.ads.utils.GoogleAdUtils;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.billing.IsPremiumUser;
import com.tools.screenshot.domainmodel.Image;
import com.tools.screenshot.helpers.DeleteHandler;
import com.tools.screenshot.helpers.HelperComponent;
import com.tools.screenshot.utils.ImageUtils;

import java.io.File;
import java.util.Collection;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Actions of the image-saved dialog: share, open or delete the new image, and the ads shown with
 * it. It remembers whether the image was deleted, which becomes the dialog's result.
 */
public class ImageSavedDialogActivityPresenter {
    /**
     * All injected fields are empty until init runs.
     */
    @Inject Analytics analytics;
    @Inject @IsPremiumUser boolean isPremiumUser;
    @Inject DeleteHandler.Builder deleteBuilder;
    /**
     * May be null and is passed to the ad presenter as is. The interstitial is null-checked before
     * every use.
     */
    @Inject @Named(AdsModule.PLACEMENT_ID_CROP_IMAGE_SAVED) @Nullable NativeAd nativeAd;
    @Inject @Named(AdsModule.AD_UNIT_ID_INTERSTITIAL_IMAGE_SAVED) @Nullable InterstitialAd interstitialAd;
    @Inject AdPresenter adPresenter;

    /**
     * Only ever set to true, and only from a deletion that removed at least one image.
     */
    private boolean deleted = false;

    void init(@NonNull HelperComponent component) {
        component.inject(this);
    }

    void loadAds() {
        adPresenter.loadAd(nativeAd, null, null);
        if (interstitialAd != null) {
            // Loaded when the dialog opens so it may be ready by the time close checks isLoaded.
            interstitialAd.loadAd(GoogleAdUtils.createAdRequestBuilder().build());
        }
    }

    void share(@NonNull Context context, @NonNull String imagePath) {
        // The premium flag is passed on to the share, and the path is logged after sharing starts.
        ImageUtils.share(context, imagePath, isPremiumUser);
        analytics.logShareImage(imagePath);
    }

    void open(@NonNull Context context, @NonNull String imagePath) {
        ImageUtils.open(context, new File(imagePath));
    }

    /**
     * Asks for confirmation; once the image is gone the dialog exits with deleted set.
     */
    void delete(@NonNull Activity activity, @NonNull String imagePath, @NonNull final ExitCallback callback) {
        // Confirmation and a progress dialog are switched on each time on the one injected
        // builder, and a new listener replaces any earlier one.
        deleteBuilder.confirm(true).showProgressDialog(true).withListener(new DeleteHandler.Listener() {
            @Override
            public void onDeletionStart(Collection<Image> images) { }

            @Override
            public void onDeleted(@Nullable Context context, @NonNull Collection<Image> deletedImages, @NonNull Collection<Image> undeletedImages) {
                // A deletion that removed nothing, like a cancelled one, leaves the dialog open
                // with deleted still false.
                if (!deletedImages.isEmpty()) {
                    deleted = true;
                    callback.exit();
                }
            }

            @Override
            public void onDeletionCancelled(Collection<Image> images) { }
        }).build().delete(activity, imagePath);
    }

    boolean isDeleted() {
        return deleted;
    }

    /**
     * Shows the interstitial if one has loaded, then exits.
     */
    void close(@NonNull ExitCallback callback) {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            // Showing does not wait for the ad to be dismissed; exit is called right after.
            interstitialAd.show();
        }
        callback.exit();
    }

    void destroy() {
        adPresenter.destroy();
    }
}
