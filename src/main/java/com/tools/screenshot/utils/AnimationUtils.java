package com.tools.screenshot.utils;

import android.animation.LayoutTransition;
import android.view.ViewGroup;

public final class AnimationUtils {

    /**
     * Animates size changes of the group's children; a transition is created when the group has none.
     */
    public static void enableChangingTransition(ViewGroup viewGroup) {
        LayoutTransition transition = viewGroup.getLayoutTransition();
        if (transition == null) {
            transition = new LayoutTransition();
            viewGroup.setLayoutTransition(transition);
        }
        transition.enableTransitionType(LayoutTransition.CHANGING);
    }
}
