package com.tools.screenshot.viewer.ui.fragments;

import android.app.Fragment;

/**
 * The screenshots list.
 */
public class ImagesFragment extends Fragment {

    public static ImagesFragment newInstance() {
        return new ImagesFragment();
    }

    public void refresh() {
    }
}
