package com.tools.screenshot.adapters;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.view.Menu;

/**
 * The part of a list's selection action mode that does not depend on the list.
 */
abstract class BaseSelectionCallback implements ActionMode.Callback {

    protected abstract AppCompatActivity getActivity();

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
    }
}
