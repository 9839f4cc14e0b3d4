/*
 * Shows a rating prompt. show inflates the dialog layout, binds the annotated views and click
 * handlers to this object with ButterKnife, fills in the icon, version and two star labels, and
 * displays it in an AlertDialog. Tapping either star label opens the app's store page and logs the
 * chosen rating. The feedback button starts the feedback flow and logs that.
 */
package com.tools.screenshot.helpers.ui.dialogs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tools.screenshot.R;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.utils.DrawableUtils;
import com.tools.screenshot.utils.IntentUtils;
import com.tools.screenshot.utils.PackageUtils;
import com.tools.screenshot.utils.PromotionUtils;

import java.util.Locale;

public class RateDialog {

    private final Analytics analytics;

    /**
     * These views are null until show runs, and each show call rebinds them to the newly inflated
     * layout.
     */
    @BindView(R.id.icon) ImageView imageView;
    @BindView(R.id.version) TextView version;
    @BindView(R.id.rate_4_stars) TextView rate4;
    @BindView(R.id.rate_5_stars) TextView rate5;

    public RateDialog(@NonNull Analytics analytics) {
        this.analytics = analytics;
    }

    public void show(@NonNull Context context) {
        View view = View.inflate(context, R.layout.dialog_rate, null);
        // Binding must come before populate, because populate writes into the bound views.
        ButterKnife.bind(this, view);

        populate(context);

        new AlertDialog.Builder(context)
                .setView(view)
                .create()
                .show();
    }

    @OnClick({R.id.rate_4_stars, R.id.rate_5_stars})
    void rate(View view) {
        // Both star labels share this handler, so the store page opens whichever label was tapped.
        IntentUtils.viewAndroidAppInPlayStore(view.getContext(), view.getContext().getPackageName());
        // The rating comes from the clicked view's id: rate_5_stars gives 5, and any other id
        // bound here, which is only rate_4_stars, gives 4.
        int rate = view.getId() == R.id.rate_5_stars ? 5 : 4;
        analytics.logRateApp(rate);
    }

    @OnClick(R.id.send_feedback)
    void sendFeedback(View view) {
        PromotionUtils.sendFeedback(view.getContext());
        analytics.logViewSendFeedbackIntent();
    }

    private void populate(@NonNull Context context) {
        Drawable drawable = DrawableUtils.getColoredDrawableWithColorRes(context, R.drawable.ic_camera_white_24dp, R.color.md_light_secondary);
        imageView.setImageDrawable(drawable);

        version.setText(PackageUtils.getVersion(context));
        // The rate_stars resource is used as a format string, and the number 4 or 5 is filled in
        // using the device's default locale.
        rate4.setText(String.format(Locale.getDefault(), context.getString(R.string.rate_stars), 4));
        rate5.setText(String.format(Locale.getDefault(), context.getString(R.string.rate_stars), 5));
    }

}
