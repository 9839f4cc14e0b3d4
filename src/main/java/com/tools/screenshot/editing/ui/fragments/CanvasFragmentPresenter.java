/*
 * Supplies the canvas fragment with the user's stored text and brush settings, each read from its
 * own injected preference object, and shows the save-failed toast and the unsaved-changes dialog.
 * init must run before any getter, because the preferences are null until component.inject fills
 * them.
 */
package com.tools.screenshot.editing.ui.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.widget.Toast;

import com.android.graphics.CanvasView;
import com.tools.screenshot.R;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.editing.EditingComponent;
import com.tools.screenshot.editing.preferences.BrushBlurPreference;
import com.tools.screenshot.editing.preferences.BrushColorPreference;
import com.tools.screenshot.editing.preferences.BrushDrawerPreference;
import com.tools.screenshot.editing.preferences.BrushOpacityPreference;
import com.tools.screenshot.editing.preferences.BrushSizePreference;
import com.tools.screenshot.editing.preferences.TextBoldPreference;
import com.tools.screenshot.editing.preferences.TextColorPreference;
import com.tools.screenshot.editing.preferences.TextOpacityPreference;
import com.tools.screenshot.editing.preferences.TextPreference;
import com.tools.screenshot.editing.preferences.TextSizePreference;
import com.tools.screenshot.helpers.ui.dialogs.ChangesNotSavedDialog;
import com.tools.screenshot.views.BitmapSaverView;

import java.util.Locale;

import javax.inject.Inject;

public class CanvasFragmentPresenter extends AbstractBitmapSaverPresenter {
    @Inject Analytics analytics;
    @Inject TextPreference textPreference;
    @Inject TextColorPreference textColorPreference;
    @Inject TextSizePreference textSizePreference;
    @Inject TextOpacityPreference textOpacityPreference;
    @Inject TextBoldPreference textBoldPreference;
    @Inject BrushBlurPreference brushBlurPreference;
    @Inject BrushSizePreference brushSizePreference;
    @Inject BrushOpacityPreference brushOpacityPreference;
    @Inject BrushDrawerPreference brushDrawerPreference;
    @Inject BrushColorPreference brushColorPreference;
    @Inject ChangesNotSavedDialog changesNotSavedDialog;

    CanvasFragmentPresenter(@NonNull BitmapSaverView view) {
        super(view);
    }

    @Override
    public void init(@NonNull EditingComponent component) {
        super.init(component);
        component.inject(this);
    }

    /**
     * The stored size is in dp and is converted to pixels for the canvas font.
     */
    float getTextSize(@NonNull Context context) {
        return dpToPx(context, textSizePreference.get());
    }

    int getTextColor() {
        return textColorPreference.get();
    }

    /**
     * Opacity comes back as an alpha value from the preference's getAlpha, not as the stored raw
     * setting.
     */
    int getTextOpacity() {
        return textOpacityPreference.getAlpha();
    }

    boolean isTextBold() {
        return textBoldPreference.get();
    }

    @NonNull
    String getText() {
        return textPreference.get();
    }

    int getBrushBlur() {
        return brushBlurPreference.get();
    }

    int getBrushOpacity() {
        return brushOpacityPreference.getAlpha();
    }

    CanvasView.Drawer getBrushDrawer() {
        return brushDrawerPreference.getDrawer();
    }

    int getBrushSize() {
        return brushSizePreference.get();
    }

    int getBrushColor() {
        return brushColorPreference.get();
    }

    void showSaveFailedToast(@NonNull Context context) {
        // Joins the two strings as "failed message. try again message" in the default locale.
        Toast.makeText(context, String.format(Locale.getDefault(), "%s. %s", context.getString(R.string.failed_to_save_image), context.getString(R.string.plz_try_again)), Toast.LENGTH_SHORT).show();
    }

    void showChangesNotSavedDialog(@NonNull Context context, @NonNull DialogInterface.OnClickListener listener) {
        changesNotSavedDialog.show(context, listener);
    }

    /**
     * Multiplies by screen density and adds 0.5, keeping the fraction in the float. Example:
     * density 2.0 and 16 dp give 32.5.
     */
    private float dpToPx(Context context, int dp) {
        return (context.getResources().getDisplayMetrics().density * dp) + 0.5f;
    }
}
