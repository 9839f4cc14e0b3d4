package com.tools.screenshot.widgets;

import android.support.annotation.Nullable;
import android.view.View;

/**
 * A panel with a switch in its header; its content shows while the switch is on.
 */
public interface IExpansionPanel {

    void setChecked(boolean checked);

    /**
     * Called when the user flips the header switch. The listener decides the new state through
     * setChecked.
     */
    void setOnToggleListener(@Nullable View.OnClickListener listener);
}
