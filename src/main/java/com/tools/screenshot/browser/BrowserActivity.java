package com.tools.screenshot.browser;

import android.support.v7.app.AppCompatActivity;

/**
 * A web browser whose visible page can be captured to an image.
 */
public class BrowserActivity extends AppCompatActivity {
}
