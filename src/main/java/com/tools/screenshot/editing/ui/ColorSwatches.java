/*
 * Adds one coloured View per palette entry to the given row and keeps one of them full size. A tap
 * rescales the row's children, then reports the colour to the listener.
 */
package com.tools.screenshot.editing.ui;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Fills a row with one tappable square per palette colour; the chosen one is drawn full size, the
 * others smaller.
 */
public class ColorSwatches {

    public interface Listener {
        void onColorSelected(int color);
    }

    private static final int[] PALETTE = {Color.BLACK, Color.WHITE, Color.RED, Color.GREEN,
            Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA};

    public static void fill(@NonNull final LinearLayout row, int selected, @NonNull final Listener listener) {
        // Each square is 32dp converted to pixels. For example, density 2 gives 64px squares with
        // 8px margins.
        final int size = Math.round(32 * row.getResources().getDisplayMetrics().density);
        for (final int color : PALETTE) {
            final View swatch = new View(row.getContext());
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 8, size / 8, size / 8, size / 8);
            swatch.setBackgroundColor(color);
            swatch.setTag(color);
            // The selected colour is matched by exact int value. If it is not in the palette,
            // every swatch starts small.
            mark(swatch, color == selected);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Rescales every child of the row, not only the swatches added here, before
                    // notifying the listener.
                    for (int i = 0; i < row.getChildCount(); i++) {
                        mark(row.getChildAt(i), row.getChildAt(i) == view);
                    }
                    listener.onColorSelected(color);
                }
            });
            row.addView(swatch, params);
        }
    }

    private static void mark(View swatch, boolean selected) {
        swatch.setScaleX(selected ? 1f : 0.7f);
        swatch.setScaleY(selected ? 1f : 0.7f);
    }
}
