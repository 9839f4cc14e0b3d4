/*
 * Declares a single no-argument callback, exit(), visible only within this package.
 */
package com.tools.screenshot.helpers.ui.activities;

interface ExitCallback {
    void exit();
}
