package com.tools.screenshot.utils;

public final class FragmentUtils {

    /**
     * True while the fragment is added to a live activity and not being removed.
     */
    public static boolean isAttached(android.support.v4.app.Fragment fragment) {
        return fragment != null && fragment.isAdded() && fragment.getActivity() != null
                && !fragment.isDetached() && !fragment.isRemoving();
    }

    public static boolean isAttached(android.app.Fragment fragment) {
        return fragment != null && fragment.isAdded() && fragment.getActivity() != null
                && !fragment.isDetached() && !fragment.isRemoving();
    }
}
