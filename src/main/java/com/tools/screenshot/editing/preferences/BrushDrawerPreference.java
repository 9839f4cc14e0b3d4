/*
 * Persists the chosen brush shape as a CanvasView.Drawer name.
 */
package com.tools.screenshot.editing.preferences;

import ab.preferences.StringPreference;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.android.graphics.CanvasView;

/**
 * The shape the brush draws, stored by name; an unknown name gives the first drawer.
 */
public class BrushDrawerPreference extends StringPreference {
    public BrushDrawerPreference(SharedPreferences preferences) {
        // The default is the first enum constant's name, so an unset value and an unknown one give
        // the same drawer.
        super(preferences, "brush_drawer", CanvasView.Drawer.values()[0].name());
    }

    @NonNull
    public CanvasView.Drawer getDrawer() {
        // Compares the stored string with each constant's name, reading the preference once per
        // constant. A renamed or removed constant falls through to the first drawer.
        for (CanvasView.Drawer drawer : CanvasView.Drawer.values()) {
            if (drawer.name().equals(get())) {
                return drawer;
            }
        }
        return CanvasView.Drawer.values()[0];
    }

    public void setDrawer(@NonNull CanvasView.Drawer drawer) {
        set(drawer.name());
    }
}
