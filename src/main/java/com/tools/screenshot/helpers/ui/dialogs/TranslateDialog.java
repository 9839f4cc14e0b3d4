/*
 * Shows a dialog inviting translation help. show inflates the layout, binds views and click
 * handlers with ButterKnife, sets the tinted icon and version text, and displays it in an
 * AlertDialog. When the layout has a scroll view, it then scrolls to the bottom. Each of the two
 * buttons builds an email intent with its own subject string, starts it if one was built, and logs
 * a matching analytics event.
 */
package com.tools.screenshot.helpers.ui.dialogs;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tools.screenshot.R;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.utils.DrawableUtils;
import com.tools.screenshot.utils.IntentUtils;
import com.tools.screenshot.utils.PackageUtils;

public class TranslateDialog {

    private final Analytics analytics;

    @BindView(R.id.scroll_view) @Nullable ScrollView scrollView;
    @BindView(R.id.icon) ImageView imageView;
    @BindView(R.id.version) TextView version;

    public TranslateDialog(@NonNull Analytics analytics) {
        this.analytics = analytics;
    }

    public void show(@NonNull Context context) {
        View view = View.inflate(context, R.layout.dialog_translate, null);
        ButterKnife.bind(this, view);

        populate(context);

        new AlertDialog.Builder(context)
                .setView(view)
                .create()
                .show();

        // The scroll is posted with a 400 ms delay so that it runs after the dialog has been shown
        // and laid out, rather than against unmeasured content.
        if (scrollView != null) {
            scrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(View.FOCUS_DOWN);
                }
            }, 400);
        }
    }

    @OnClick(R.id.translate)
    void translate(View view) {
        Context context = view.getContext();
        // The email intent may be null. In that case nothing is started, but the event below is
        // still logged.
        Intent intent = IntentUtils.getEmailIntent(context, context.getString(R.string.i_want_to_translate), null);
        if (intent != null) {
            context.startActivity(intent);
        }
        analytics.logWantToTranslateEvent();
    }

    @OnClick(R.id.report_issues)
    void reportIssues(View view) {
        Context context = view.getContext();
        // This follows the same flow as translate, with the report_translation_issues subject and
        // its own analytics event.
        Intent intent = IntentUtils.getEmailIntent(context, context.getString(R.string.report_translation_issues), null);
        if (intent != null) {
            context.startActivity(intent);
        }
        analytics.logReportTranslationIssues();
    }

    private void populate(@NonNull Context context) {
        Drawable drawable = DrawableUtils.getColoredDrawableWithColorRes(context, R.drawable.ic_camera_white_24dp, R.color.md_light_secondary);
        imageView.setImageDrawable(drawable);
        version.setText(PackageUtils.getVersion(context));
    }

}
