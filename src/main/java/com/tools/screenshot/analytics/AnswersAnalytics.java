/*
 * Turns each app interaction reported through the Analytics interface into an Answers event and
 * hands it to one Answers instance fetched when the object is built. Most methods build a
 * CustomEvent whose name says what happened, and some attach a single attribute such as a path,
 * placement or choice. Shares, the app rating and purchases use the matching predefined Answers
 * event types instead. Screen, dialog, page and settings views all go through the private
 * logContentViewEvent helper, which pairs a content type with a content name. Each call builds a
 * new event object, so no event state carries over between calls.
 */
package com.tools.screenshot.analytics;

import android.support.annotation.NonNull;
import android.support.annotation.Size;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.answers.PurchaseEvent;
import com.crashlytics.android.answers.RatingEvent;
import com.crashlytics.android.answers.ShareEvent;

import java.io.File;
import java.math.BigDecimal;
import java.util.Currency;

/**
 * Implementation of the {@link Analytics} that uses Answers (by Crashlytics).
 */
class AnswersAnalytics implements Analytics {

    /**
     * The one Answers instance that every logging method sends its events to; it is set once in
     * the constructor and never reassigned.
     */
    private final Answers answers;

    AnswersAnalytics() {
        // The instance is looked up once here instead of on each call, so every log method below
        // reuses the same reference.
        this.answers = Answers.getInstance();
    }

    @Override
    public void logDeleteImages(@Size(min = 1) int count) {

        // The count goes in as a number attribute; @Size(min = 1) is only an annotation and is not
        // checked at runtime, so a zero count would still be logged.
        answers.logCustom(new CustomEvent("delete_images")
                .putCustomAttribute("count", count));
    }

    @Override
    public void logDoNotDeleteImages() {

        answers.logCustom(new CustomEvent("do_not_delete_images"));
    }

    @Override
    public void logSortByName(boolean ascending) {

        // The direction is part of the event name rather than an attribute: true gives
        // "sort_by_name_asc" and false gives "sort_by_name_desc", so each direction is counted as
        // its own event.
        answers.logCustom(new CustomEvent("sort_by_name_" + (ascending ? "asc" : "desc")));
    }

    @Override
    public void logSortBySize(boolean ascending) {

        answers.logCustom(new CustomEvent("sort_by_size_" + (ascending ? "asc" : "desc")));
    }

    @Override
    public void logSortByTime(boolean ascending) {

        answers.logCustom(new CustomEvent("sort_by_time_" + (ascending ? "asc" : "desc")));
    }

    @Override
    public void logEnterImageSelectionMode() {

        answers.logCustom(new CustomEvent("enter_image_selection_mode"));
    }

    @Override
    public void logExitImageSelectionMode() {

        answers.logCustom(new CustomEvent("exit_image_selection_mode"));
    }

    @Override
    public void logSelectAllImages() {

        answers.logCustom(new CustomEvent("select_all_images"));
    }

    @Override
    public void logDeselectAllImages() {

        answers.logCustom(new CustomEvent("deselect_all_images"));
    }

    @Override
    public void logToggleFavorite(@NonNull String file) {

        // The whole path string is stored under "path", so every distinct file shows up as a
        // separate attribute value.
        answers.logCustom(new CustomEvent("toggle_favorite")
                .putCustomAttribute("path", file));
    }

    @Override
    public void logShareImage(@NonNull String source) {

        // Uses the predefined share event, with the source recorded as the share method and the
        // content type fixed to "image".
        answers.logShare(new ShareEvent()
                .putContentType("image")
                .putMethod(source));
    }

    @Override
    public void logRenameFile(@NonNull String from, @NonNull String to) {

        // Both the old and the new name go into one event, so the pair can be read together.
        CustomEvent event = new CustomEvent("rename_file")
                .putCustomAttribute("from", from)
                .putCustomAttribute("to", to);

        answers.logCustom(event);
    }

    @Override
    public void logCancelRename(@NonNull String file) {

        answers.logCustom(new CustomEvent("cancel_rename")
                .putCustomAttribute("for_file", file));
    }

    @Override
    public void logCrop(@NonNull String path) {

        answers.logCustom(new CustomEvent("crop_image")
                .putCustomAttribute("path", path));
    }

    @Override
    public void logDraw(@NonNull String path) {

        answers.logCustom(new CustomEvent("draw_on_image")
                .putCustomAttribute("path", path));
    }

    @Override
    public void logApplyFilters(@NonNull String path) {

        answers.logCustom(new CustomEvent("apply_filters")
                .putCustomAttribute("path", path));
    }

    @Override
    public void logEditWithOthers(@NonNull String path) {

        answers.logCustom(new CustomEvent("edit_image_with_other_apps")
                .putCustomAttribute("path", path));
    }

    @Override
    public void logViewTriggers() {

        // Screens use content type "screen" and a short name; the helper puts them into a
        // ContentViewEvent.
        logContentViewEvent("screen", "triggers");
    }

    @Override
    public void logViewScreenshots() {

        logContentViewEvent("screen", "screenshots");
    }

    @Override
    public void logShareApp() {

        // Only the content type "app" is set here; unlike logShareImage, no method is recorded.
        answers.logShare(new ShareEvent()
                .putContentType("app"));
    }

    @Override
    public void logPlusOneApp() {

        answers.logCustom(new CustomEvent("plus_one"));
    }

    @Override
    public void logViewGoPremiumScreen() {

        logContentViewEvent("screen", "go_premium");
    }

    @Override
    public void logViewFavorites() {

        logContentViewEvent("screen", "favorites");
    }

    @Override
    public void logViewSettings() {

        logContentViewEvent("screen", "settings");
    }

    @Override
    public void logViewTranslateActions() {

        // Dialog views use content type "dialog", which keeps them apart from full screens in the
        // content-view report.
        logContentViewEvent("dialog", "translate");
    }

    @Override
    public void logRecordingScreenItemClick() {

        // The event name is the generic "click", and the attribute carries which drawer item was
        // tapped. Other drawer items could reuse this name with a different value.
        answers.logCustom(new CustomEvent("click")
            .putCustomAttribute("home_drawer_item", "screen_recorder"));
    }

    @Override
    public void logViewDrawBrushSettings() {

        // Drawing settings panels use content type "settings".
        logContentViewEvent("settings", "paint_brush");
    }

    @Override
    public void logUndoDraw() {

        answers.logCustom(new CustomEvent("undo_draw"));
    }

    @Override
    public void logRedoDraw() {

        answers.logCustom(new CustomEvent("redo_draw"));
    }

    @Override
    public void logClearDrawing() {

        answers.logCustom(new CustomEvent("clear_drawing"));
    }

    @Override
    public void logViewDrawTextSettings() {

        logContentViewEvent("settings", "draw_text");
    }

    @Override
    public void logChangePaintBrushColor() {

        answers.logCustom(new CustomEvent("change_paint_brush_color"));
    }

    @Override
    public void logChangePaintBrushStrokeWidth() {

        answers.logCustom(new CustomEvent("change_paint_brush_width"));
    }

    @Override
    public void logChangePaintBrushDrawer() {

        answers.logCustom(new CustomEvent("change_paint_brush_drawer"));
    }

    @Override
    public void logChangePaintBrushBlur() {

        answers.logCustom(new CustomEvent("change_paint_brush_blur_value"));
    }

    @Override
    public void logChangePaintBrushOpacity() {

        answers.logCustom(new CustomEvent("change_paint_brush_opacity"));
    }

    @Override
    public void logChangeTextColor() {

        answers.logCustom(new CustomEvent("change_paint_text_color"));
    }

    @Override
    public void logChangeText(@NonNull String changedTo) {

        answers.logCustom(new CustomEvent("change_paint_brush_text")
                .putCustomAttribute("changed_to", changedTo));
    }

    @Override
    public void logChangeTextSize(float newSize) {

        // The float is stored as text through String.valueOf, so 24f is recorded as "24.0" and not
        // as a number attribute.
        answers.logCustom(new CustomEvent("change_draw_text_size")
                .putCustomAttribute("new_size", String.valueOf(newSize)));
    }

    @Override
    public void logChangeTextOpacity() {

        answers.logCustom(new CustomEvent("change_draw_text_opacity"));
    }

    @Override
    public void logViewFacebookPage() {

        // External social pages share the content type "page" and differ only by name.
        logContentViewEvent("page", "facebook");
    }

    @Override
    public void logViewTwitterPage() {

        logContentViewEvent("page", "twitter");
    }

    @Override
    public void logViewGooglePlusPage() {

        logContentViewEvent("page", "google_plus");
    }

    @Override
    public void logViewRateDialog() {

        logContentViewEvent("dialog", "rate");
    }

    @Override
    public void logViewInviteFriendsScreen() {

        logContentViewEvent("screen", "invite_friends");
    }

    @Override
    public void logRateApp(int rating) {

        // The rating is passed on unchanged; this method does no range check.
        answers.logRating(new RatingEvent()
                .putContentType("app")
                .putRating(rating));
    }

    @Override
    public void logViewSendFeedbackIntent() {

        logContentViewEvent("screen", "send_feedback");
    }

    @Override
    public void logWantToTranslateEvent() {

        answers.logCustom(new CustomEvent("i_want_to_translate"));
    }

    @Override
    public void logReportTranslationIssues() {

        answers.logCustom(new CustomEvent("report_translation_issues"));
    }

    @Override
    public void logChangeTheme(@NonNull String color) {

        answers.logCustom(new CustomEvent("change_theme")
                .putCustomAttribute("color", color));
    }

    @Override
    public void logChangeLanguage(@NonNull String language) {

        answers.logCustom(new CustomEvent("change_language")
                .putCustomAttribute("language", language));
    }

    @Override
    public void logChangeDrawTextBoldness(boolean newValue) {

        // The boolean becomes the string "true" or "false" under the "bold" key.
        answers.logCustom(new CustomEvent("change_draw_text_boldness")
                .putCustomAttribute("bold", String.valueOf(newValue)));
    }

    @Override
    public void logViewDrawChangedNotSavedDialog() {

        logContentViewEvent("dialog", "draw_changes_not_saved");
    }

    @Override
    public void logAdLoadFailure(String placement) {

        // The placement string identifies where the ad failed to load, under the same "placement"
        // key that logAdClick uses.
        answers.logCustom(new CustomEvent("ad_load_failed")
                .putCustomAttribute("placement", placement));
    }

    @Override
    public void logImageNotSaved(@NonNull String reason) {

        answers.logCustom(new CustomEvent("image_not_saved")
                .putCustomAttribute("reason", reason));
    }

    @Override
    public void logOpenAfterCaptureSettingChanged(@NonNull String choice) {

        answers.logCustom(new CustomEvent("open_after_capture")
                .putCustomAttribute("what", choice));
    }

    @Override
    public void logVibrateSettingChanged(boolean newValue) {

        // The prefix is chosen by the flag and then suffixed: true gives "vibrate_after_capture"
        // and false gives "do_not_vibrate_after_capture".
        String name = (newValue ? "vibrate" : "do_not_vibrate") + "_after_capture";

        answers.logCustom(new CustomEvent(name));
    }

    @Override
    public void logDisplayMessageSettingChanged(boolean newValue) {

        // Same naming scheme as the vibrate setting: false gives
        // "do_not_display_message_after_capture".
        String name = (newValue ? "display_message" : "do_not_display_message") + "_after_capture";

        answers.logCustom(new CustomEvent(name));
    }

    @Override
    public void logPlaySoundSettingChanged(boolean newValue) {

        // true gives "play_sound_after_capture" and false gives "do_not_play_sound_after_capture",
        // so each state is counted under its own event name.
        String name = (newValue ? "play_sound" : "do_not_play_sound") + "_after_capture";

        answers.logCustom(new CustomEvent(name));
    }

    @Override
    public void logImageFormatSettingChanged(@NonNull String newFormat) {

        // The format is spliced into the event name, so "png" yields the event "save_as_png" and
        // each format becomes a separate event.
        answers.logCustom(new CustomEvent("save_as_" + newFormat));
    }

    @Override
    public void logOutputDirectorySettingChanged(@NonNull File location) {

        // The directory is recorded through getAbsolutePath(), so a relative File is stored as its
        // resolved absolute path.
        answers.logCustom(new CustomEvent("save_image_at")
                .putCustomAttribute("location", location.getAbsolutePath()));
    }

    @Override
    public void logStopOnScreenOffSettingChanged(boolean newValue) {

        // Unlike the other capture settings, no "_after_capture" suffix is added here.
        String name = newValue ? "stop_on_screen_off" : "do_not_stop_on_screen_off";

        answers.logCustom(new CustomEvent(name));
    }

    @Override
    public void logOpenGalleryEvent() {

        answers.logCustom(new CustomEvent("open_gallery"));
    }

    @Override
    public void logPurchaseEvent(@NonNull String itemType, @NonNull String itemId,
                                 @NonNull String itemName, @NonNull BigDecimal price,
                                 boolean success) {

        // The currency is always fixed to USD through Currency.getInstance("USD"), so the price is
        // reported as dollars no matter where it came from. The success flag separates completed
        // purchases from failed attempts under the same event type.
        PurchaseEvent event = new PurchaseEvent()
                .putCurrency(Currency.getInstance("USD"))
                .putItemId(itemId)
                .putItemName(itemName)
                .putItemType(itemType)
                .putItemPrice(price)
                .putSuccess(success);

        // The fully built event is sent in a single call; the fields set above are all the
        // purchase data Answers receives.
        answers.logPurchase(event);
    }

    @Override
    public void logTileAdded() {

        answers.logCustom(new CustomEvent("tile_added"));
    }

    @Override
    public void logTileRemoved() {

        answers.logCustom(new CustomEvent("tile_removed"));
    }

    @Override
    public void logServiceStarted(@NonNull String source) {

        // The "method" attribute records what started the service, so starts from different
        // sources can be compared.
        answers.logCustom(new CustomEvent("service_started")
                .putCustomAttribute("method", source));
    }

    @Override
    public void logServiceStopped(@NonNull String source) {

        // Uses the same "method" key as logServiceStarted, so starts and stops from one source can
        // be matched.
        answers.logCustom(new CustomEvent("service_stopped")
                .putCustomAttribute("method", source));
    }

    @Override
    public void logServiceStartFailed(@NonNull String source) {

        // Stored under the same "method" key that logServiceStarted uses.
        answers.logCustom(new CustomEvent("service_start_failed")
                .putCustomAttribute("method", source));
    }

    @Override
    public void logServiceStopFailed(@NonNull String source) {

        // Stored under the "method" key, matching logServiceStopped.
        answers.logCustom(new CustomEvent("service_stop_failed")
                .putCustomAttribute("method", source));
    }

    @Override
    public void logAdClick(@NonNull String placement) {

        // Shares the "placement" key with logAdLoadFailure, so clicks and load failures can be
        // compared per placement.
        answers.logCustom(new CustomEvent("ad_clicked")
                .putCustomAttribute("placement", placement));
    }

    @Override
    public void logViewAppLocker() {

        // This view uses content type "app", which is unlike the screen, dialog, page and settings
        // types above.
        logContentViewEvent("app", "ab_app_locker");
    }

    @Override
    public void logCaptureWebView() {

        answers.logCustom(new CustomEvent("capture_web_view"));
    }

    @Override
    public void logLoadUrl() {

        answers.logCustom(new CustomEvent("load_url"));
    }

    @Override
    public void logCopyUrl() {

        answers.logCustom(new CustomEvent("copy_url"));
    }

    @Override
    public void logShareUrl() {

        answers.logCustom(new CustomEvent("share_url"));
    }

    @Override
    public void logGoForward() {

        answers.logCustom(new CustomEvent("go_forward_in_web_view"));
    }

    @Override
    public void logOpenImageWithOtherApps() {

        // Built directly instead of through logContentViewEvent: no content name is set, and the
        // "other_apps" method travels as a custom attribute.
        ContentViewEvent event = new ContentViewEvent()
                .putContentType("image")
                .putCustomAttribute("method", "other_apps");

        answers.logContentView(event);
    }

    @Override
    public void logStopLoadingWebPage() {

        answers.logCustom(new CustomEvent("stop_loading_web_page"));
    }

    @Override
    public void logOpenUrlWithBrowser() {

        answers.logCustom(new CustomEvent("open_url_in_browser"));
    }

    /**
     * The shared path for content views. It takes the type first and the name second, so callers
     * pass "screen", "dialog", "page", "settings" or "app" as type; swapping the two arguments
     * would file views under the wrong type.
     */
    private void logContentViewEvent(String type, String name) {

        // The name and type are set on a fresh ContentViewEvent and sent at once; nothing is kept
        // between calls.
        answers.logContentView(new ContentViewEvent()
                .putContentName(name)
                .putContentType(type));
    }
}
