/*
 * Puts a titled switch above the panel's own child views and shows those children only while the
 * panel is set checked. The switch is added at index 0 while the view is being built, so every
 * child inflated from the layout follows it. Flipping the switch by hand does not change
 * visibility; only setChecked does.
 */
package com.tools.screenshot.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A vertical panel whose header is a switch titled with android:text; the children declared in
 * the layout are its content, shown while the switch is on.
 */
public class ExpansionPanel extends LinearLayout implements IExpansionPanel {

    /**
     * Always child 0, so showContent can skip it by index.
     */
    private final SwitchCompat header;

    public ExpansionPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // A one-entry attribute array, so the title is read at index 0; the title is null when
        // android:text is absent.
        final TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        final CharSequence title = array.getText(0);
        array.recycle();

        header = new SwitchCompat(context);
        header.setText(title);
        header.setTextSize(18);
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Layout children exist only once inflation ends, so visibility is synced here; a new switch
     * is unchecked, so content starts hidden.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        showContent(header.isChecked());
    }

    @Override
    public void setChecked(boolean checked) {
        header.setChecked(checked);
        // Updates the switch and the content together, since no listener on the switch does this.
        showContent(checked);
    }

    @Override
    public void setOnToggleListener(@Nullable OnClickListener listener) {
        // Replaces any earlier listener; null removes it.
        header.setOnClickListener(listener);
    }

    private void showContent(boolean show) {
        // Starts at 1 to skip the header; GONE also frees the space hidden children took.
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
