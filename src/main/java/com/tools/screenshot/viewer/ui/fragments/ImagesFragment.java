package com.tools.screenshot.viewer.ui.fragments;

import android.app.Fragment;
import java.util.Collection;
import java.util.List;
import com.tools.screenshot.domainmodel.Image;

// LOCAL TEST HACK, NOT TO COMMIT
public class ImagesFragment extends Fragment implements com.tools.screenshot.views.LoadImagesView {
    com.tools.screenshot.analytics.Analytics analytics; boolean isPremiumUser; java.io.File outputDir;
    public static ImagesFragment newInstance() { return new ImagesFragment(); }
    public void refresh() { }
    public void onImagesDeleted(Collection<Image> images) { }
    public void showLoading() { }
    public void hideLoading() { }
    public void showImages(String path, List<Image> images) { }
    public void showNoImagesView(String path) { }
}
