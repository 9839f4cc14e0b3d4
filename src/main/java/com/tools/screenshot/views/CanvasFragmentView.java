package com.tools.screenshot.views;

/**
 * The drawing screen. The settings panels call the two methods after they change a setting.
 */
public interface CanvasFragmentView extends BitmapSaverView {
    void onBrushSettingsChanged();

    void onTextSettingsChanged();
}
