package com.tools.screenshot.helpers.ui.activities;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.print.PrintHelper;

import timber.log.Timber;

/**
 * Prints the image whose Uri is the intent's data, under the job name given in the "title" extra,
 * and closes once the print dialog is done.
 */
public class PrintDialogActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        String title = getIntent().getStringExtra("title");
        if (uri == null || !PrintHelper.systemSupportsPrint()) {
            finish();
            return;
        }
        PrintHelper printHelper = new PrintHelper(this);
        printHelper.setScaleMode(PrintHelper.SCALE_MODE_FIT);
        try {
            printHelper.printBitmap(title != null ? title : uri.getLastPathSegment(), uri,
                    new PrintHelper.OnPrintFinishCallback() {
                        @Override
                        public void onFinish() {
                            finish();
                        }
                    });
        } catch (Exception exception) {
            Timber.e(exception, "failed to print uri=%s", uri);
            finish();
        }
    }
}
