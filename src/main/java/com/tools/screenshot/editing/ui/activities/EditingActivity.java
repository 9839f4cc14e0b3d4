package com.tools.screenshot.editing.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;

import com.tools.screenshot.R;
import com.tools.screenshot.appearance.ui.activities.ThemedActivity;
import com.tools.screenshot.editing.ui.fragments.ApplyFiltersFragment;
import com.tools.screenshot.editing.ui.fragments.CanvasFragment;

/**
 * Hosts the drawing screen or the filters screen in R.id.fragment. Back goes to an open settings
 * panel first, then to the editor, which asks before discarding changes. Results of the editor
 * (EXTRA_IMAGES_ADDED/DELETED) are this activity's result.
 */
public class EditingActivity extends ThemedActivity {

    private static final String EXTRA_PATH = "EXTRA_PATH";
    private static final String EXTRA_FILTERS = "EXTRA_FILTERS";
    private static final String TAG_EDITOR = "editor";

    public static Intent draw(@NonNull Context context, @NonNull String imagePath) {
        return new Intent(context, EditingActivity.class).putExtra(EXTRA_PATH, imagePath);
    }

    public static Intent applyFilters(@NonNull Context context, @NonNull String imagePath) {
        return draw(context, imagePath).putExtra(EXTRA_FILTERS, true);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editing);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        if (savedInstanceState == null) {
            final String path = getIntent().getStringExtra(EXTRA_PATH);
            final Fragment editor = getIntent().getBooleanExtra(EXTRA_FILTERS, false)
                    ? ApplyFiltersFragment.newInstance(path) : CanvasFragment.newInstance(path);
            getSupportFragmentManager().beginTransaction().add(R.id.fragment, editor, TAG_EDITOR).commit();
        }
        if (!getIntent().getBooleanExtra(EXTRA_FILTERS, false)) {
            setTitle(R.string.draw);
        }
    }

    @Override
    public void onBackPressed() {
        final Fragment editor = getSupportFragmentManager().findFragmentByTag(TAG_EDITOR);
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
        } else if (editor instanceof CanvasFragment) {
            ((CanvasFragment) editor).onBackPressed();
        } else if (editor instanceof ApplyFiltersFragment) {
            ((ApplyFiltersFragment) editor).onBackPressed();
        } else {
            super.onBackPressed();
        }
    }
}
