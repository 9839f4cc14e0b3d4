/*
 * Lists the app's analytics events as void methods, one per user action, screen view, setting
 * change, ad outcome or service change. Callers report an event and get nothing back. The
 * implementation comes from AnalyticsModule through its Dagger factory.
 */
package com.tools.screenshot.analytics;

import android.support.annotation.NonNull;
import android.support.annotation.Size;

import java.io.File;
import java.math.BigDecimal;

public interface Analytics {

    void logOpenGalleryEvent();

    void logWantToTranslateEvent();

    /**
     * price is a BigDecimal so the amount is logged without floating-point rounding.
     */
    void logPurchaseEvent(@NonNull String itemType, @NonNull String itemId,
                          @NonNull String itemName, @NonNull BigDecimal price,
                          boolean success);

    void logPlusOneApp();

    void logShareApp();

    /**
     * The rating is passed as a raw int; no range is enforced here.
     */
    void logRateApp(int rate);

    void logEditWithOthers(@NonNull String path);

    void logOpenImageWithOtherApps();

    /**
     * The old name comes first and the new name second.
     */
    void logRenameFile(@NonNull String from,
                       @NonNull String to);

    void logToggleFavorite(@NonNull String path);

    void logOpenUrlWithBrowser();

    void logCopyUrl();

    void logShareUrl();

    void logImageNotSaved(@NonNull String path);

    void logShareImage(@NonNull String path);

    void logSelectAllImages();

    /**
     * The count of images deleted in one action.
     */
    void logDeleteImages(@Size(min = 1) int numImages);

    void logDoNotDeleteImages();

    void logDeselectAllImages();

    void logEnterImageSelectionMode();

    void logExitImageSelectionMode();

    /**
     * The flag gives the chosen order, true for ascending; the two sort methods below use it the
     * same way.
     */
    void logSortByName(boolean ascending);

    void logSortByTime(boolean ascending);

    void logSortBySize(boolean ascending);

    void logViewScreenshots();

    void logLoadUrl();

    void logStopLoadingWebPage();

    void logGoForward();

    /**
     * placement is required here, but logAdLoadFailure does not mark it non-null.
     */
    void logAdClick(@NonNull String placement);

    void logAdLoadFailure(String placement);

    void logViewGoPremiumScreen();

    void logViewRateDialog();

    void logViewTriggers();

    void logViewSettings();

    void logTileAdded();

    void logTileRemoved();

    void logViewFavorites();

    void logViewSendFeedbackIntent();

    void logViewInviteFriendsScreen();

    void logViewAppLocker();

    /**
     * The new directory is passed as a File, while other path events take a String.
     */
    void logOutputDirectorySettingChanged(@NonNull File path);

    void logImageFormatSettingChanged(@NonNull String format);

    /**
     * The setting's new value is passed as a string.
     */
    void logOpenAfterCaptureSettingChanged(@NonNull String value);

    void logViewTranslateActions();

    void logReportTranslationIssues();

    void logViewFacebookPage();

    void logViewGooglePlusPage();

    void logViewTwitterPage();

    void logRecordingScreenItemClick();

    /**
     * source names where the service was started or stopped from, in the start, stop and failure
     * events below.
     */
    void logServiceStarted(@NonNull String source);

    void logServiceStopped(@NonNull String source);

    void logServiceStartFailed(@NonNull String source);

    void logServiceStopFailed(@NonNull String source);

    /**
     * Each of these four setting events takes the new value of its setting.
     */
    void logPlaySoundSettingChanged(boolean playSound);

    void logDisplayMessageSettingChanged(boolean displayMessage);

    void logVibrateSettingChanged(boolean vibrate);

    void logStopOnScreenOffSettingChanged(boolean stopOnScreenOff);

    void logChangeTextColor();

    /**
     * The new size is passed as a float, with no range enforced here.
     */
    void logChangeTextSize(float size);

    void logChangeText(@NonNull String text);

    void logChangeTextOpacity();

    void logChangeDrawTextBoldness(boolean bold);

    void logDraw(@NonNull String path);

    void logApplyFilters(@NonNull String path);

    void logCrop(@NonNull String path);

    void logUndoDraw();

    void logRedoDraw();

    void logClearDrawing();

    void logViewDrawChangedNotSavedDialog();

    void logCancelRename(@NonNull String path);

    void logChangePaintBrushColor();

    void logChangePaintBrushStrokeWidth();

    void logChangePaintBrushOpacity();

    void logChangePaintBrushBlur();

    void logChangePaintBrushDrawer();

    void logCaptureWebView();

    /**
     * Both choice events pass the chosen value as a string.
     */
    void logChangeLanguage(@NonNull String selectedLanguage);

    void logChangeTheme(@NonNull String selectedTheme);

    void logViewDrawBrushSettings();

    void logViewDrawTextSettings();
}
