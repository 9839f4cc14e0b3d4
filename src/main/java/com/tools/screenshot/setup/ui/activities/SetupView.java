package com.tools.screenshot.setup.ui.activities;

/**
 * The setup screen as its presenter sees it.
 */
public interface SetupView {

    void finishActivity();
}
