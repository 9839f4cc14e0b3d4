/*
 * Backs the screenshot trigger settings screen: it reads and writes the trigger preference
 * objects, starts and stops the screenshot service through ScreenshotManager, and reports results
 * to a TriggersView it holds only weakly. initialize must run first, because it fills every
 * injected field and registers this object as the manager's listener and as a SharedPreferences
 * change listener; destroy removes the preference listener again. Trigger toggles only write a
 * preference, and onSharedPreferenceChanged then forwards the changed key to the matching
 * ScreenshotManager callback, so the manager learns of a change through the preference write. The
 * manager reports start and stop results through onStart and onStop, which update the view and log
 * analytics.
 */
package com.tools.screenshot.triggers.ui.fragments;

import ab.preferences.BoolPreference;

import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.FloatRange;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.SparseArray;

import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.tools.screenshot.R;
import com.tools.screenshot.ads.annotations.Triggers;
import com.tools.screenshot.ads.presenters.AdPresenter;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.screenshot.manager.ScreenshotManager;
import com.tools.screenshot.triggers.TriggersComponent;
import com.tools.screenshot.triggers.preferences.ButtonsComboPreference;
import com.tools.screenshot.triggers.preferences.HideNotificationIconPreference;
import com.tools.screenshot.triggers.preferences.NotificationPreference;
import com.tools.screenshot.triggers.preferences.OverlayButtonOpacityPreference;
import com.tools.screenshot.triggers.preferences.OverlayButtonPreference;
import com.tools.screenshot.triggers.preferences.OverlayButtonSizePreference;
import com.tools.screenshot.triggers.preferences.ShakeForcePreference;
import com.tools.screenshot.triggers.preferences.ShakePreference;
import com.tools.screenshot.utils.FragmentUtils;
import com.tools.screenshot.utils.IntentUtils;
import com.tools.screenshot.utils.PermissionUtils;
import com.tools.screenshot.utils.SizeUtils;

import java.lang.ref.WeakReference;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Named;

public class TriggersFragmentPresenter
        implements SharedPreferences.OnSharedPreferenceChangeListener, ScreenshotManager.Listener {

    // Shake force values mapped to their display labels
    private static final SparseArray<String> shakeForceLabels = new SparseArray<>();

    @Inject
    ScreenshotManager screenshotManager;
    @Inject
    ButtonsComboPreference buttonsComboPreference;
    @Inject
    OverlayButtonPreference overlayButtonPreference;
    @Inject
    NotificationPreference notificationPreference;
    @Inject
    HideNotificationIconPreference hideNotificationIconPreference;
    @Inject
    ShakePreference shakePreference;
    @Inject
    ShakeForcePreference shakeForcePreference;
    @Inject
    OverlayButtonSizePreference overlayButtonSizePreference;
    @Inject
    OverlayButtonOpacityPreference overlayButtonOpacityPreference;
    @Inject
    Analytics analytics;
    /**
     * May be null; loadAd hands it to the ad presenter as it is.
     */
    @Inject
    @Triggers
    @Nullable
    NativeAd nativeAd;
    @Inject
    @Named("ca-app-pub-0000000000000000/0000000000")
    @Nullable
    NativeExpressAdView nativeExpressAdView;
    /**
     * Read only by shouldShowMissingTriggersMessage, so a rooted device never sees the missing
     * triggers message.
     */
    @Inject
    @Named("ROOT_STATUS")
    boolean isRooted;
    @Inject
    SharedPreferences sharedPreferences;
    @Inject
    AdPresenter adPresenter;

    /**
     * Weak so the presenter does not keep a discarded view alive; onStart and onStop check for a
     * cleared reference, while the other callers use get() directly and so rely on being called
     * while the view exists.
     */
    private final WeakReference<TriggersView> view;
    /**
     * Built in initialize rather than injected, so it is null before that call; its default of
     * false means the message shows until the user opts out.
     */
    private BoolPreference dontShowMessagePreference;

    TriggersFragmentPresenter(@NonNull TriggersView view) {
        this.view = new WeakReference<>(view);
    }

    /**
     * Injection has to come first, because the next lines read sharedPreferences and
     * screenshotManager, which stay null until inject fills them.
     */
    void initialize(TriggersComponent component, Fragment fragment) {
        component.inject(this);
        dontShowMessagePreference = new BoolPreference(sharedPreferences,
                "dont_show_triggers_message_pref",
                false);
        // The manager gets the fragment before any start request; the fragment's activity results
        // later reach the manager through handleActivityResult.
        screenshotManager.withFragment(fragment);
        screenshotManager.setListener(this);
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);
    }

    /**
     * The ad presenter follows the screen's lifecycle, so pause, resume and destroy should be
     * called from the matching fragment callbacks.
     */
    void pause() {
        adPresenter.pause();
    }

    void resume() {
        adPresenter.resume();
    }

    void destroy() {
        adPresenter.destroy();
        // Undoes the registration made in initialize, so later preference writes no longer reach
        // screenshotManager through this object.
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
    }

    boolean isServiceRunning() {
        return screenshotManager.isRunning();
    }

    void startService() {
        screenshotManager.start();
    }

    void stopService() {
        screenshotManager.stop();
    }

    @Override
    public void onStart(boolean status) {
        TriggersView view = this.view.get();
        if (view != null) {
            if (status) {
                view.onScreenshotServiceStarted();
                analytics.logServiceStarted("triggers_fragment");
            } else {
                view.onScreenshotServiceStartFailed();
                analytics.logServiceStartFailed("triggers_fragment");
            }
        }
    }

    @Override
    public void onStop(boolean status) {
        TriggersView view = this.view.get();
        if (view != null) {
            if (status) {
                view.onScreenshotServiceStopped();
                analytics.logServiceStopped("triggers_fragment");
            } else {
                view.onScreenshotServiceStopFailed();
                analytics.logServiceStopFailed("triggers_fragment");
            }
        }
    }

    /**
     * All three values go through unchanged; the manager decides which request codes it handles.
     */
    void handleActivityResult(int requestCode, int resultCode, Intent data) {
        screenshotManager.handleActivityResult(requestCode, resultCode, data);
    }

    boolean isHideNotificationIcon() {
        return hideNotificationIconPreference.get();
    }

    void enableHideNotificationIcon() {
        hideNotificationIconPreference.set(true);
    }

    void disableHideNotificationIcon() {
        hideNotificationIconPreference.set(false);
    }

    void openButtonsComboVideo(@NonNull Context context) {
        final String url = "https://youtu.be/krvT85kYHY8";
        IntentUtils.viewWebPage(context, url);
    }

    /**
     * Only flips the stored flag; the write is what reaches screenshotManager, through
     * onSharedPreferenceChanged.
     */
    void toggleButtonsCombo() {
        buttonsComboPreference.set(!buttonsComboPreference.get());
    }

    boolean isButtonsComboEnabled() {
        return buttonsComboPreference.get();
    }

    void toggleOverlayButton(@NonNull Fragment fragment) {
        // Does nothing while the fragment is detached, because the permission check needs its
        // activity. A stored true flag with the permission revoked counts as disabled, so it takes
        // the enable path and asks for the permission again.
        if (FragmentUtils.isAttached(fragment)) {
            if (isOverlayButtonEnabled(fragment.getActivity())) {
                overlayButtonPreference.set(false);
                view.get().onOverlayButtonTriggerDisabled();
            } else {
                enableOverlayButtonOrRequestPermission(fragment);
            }
        }
    }

    /**
     * Both must hold: for example, the flag is true but the overlay permission has been withdrawn,
     * so the result is false.
     */
    boolean isOverlayButtonEnabled(@NonNull Context context) {
        return PermissionUtils.canDrawOverlays(context)
                && overlayButtonPreference.get();
    }

    void openOverlayButtonVideo(@NonNull Context context) {
        final String url = "https://youtu.be/xvOHWvo49nE";
        IntentUtils.viewWebPage(context, url);
    }

    /**
     * Leaves the stored flag unchanged when the permission is still missing.
     */
    void enableOverlayButtonIfPermitted(@NonNull Context context) {
        if (PermissionUtils.canDrawOverlays(context)) {
            enableOverlayButton();
        }
    }

    @IntRange(from = 0, to = 100)
    int getOverlayButtonSize() {
        return overlayButtonSizePreference.get();
    }

    /**
     * The 0 to 100 range is only an annotation; the value is stored as it is given.
     */
    void setOverlayButtonSize(@IntRange(from = 0, to = 100) int size) {
        overlayButtonSizePreference.set(size);
    }

    /**
     * Converts the preference's dp size to pixels for this context's density; the cast truncates,
     * so 20.7 px becomes 20.
     */
    int getOverlayButtonSizePixels(@NonNull Context context) {
        return (int) SizeUtils.convertDpToPixel(overlayButtonSizePreference.getInDp(), context);
    }

    @IntRange(from = 0, to = 100)
    int getOverlayButtonOpacity() {
        return overlayButtonOpacityPreference.get();
    }

    void setOverlayButtonOpacity(@IntRange(from = 0, to = 100) int opacity) {
        overlayButtonOpacityPreference.set(opacity);
    }

    /**
     * Unlike getOverlayButtonOpacity, which returns the stored 0 to 100 setting, this returns the
     * preference's derived fraction between 0.1 and 1.0.
     */
    @FloatRange(from = 0.1, to = 1.0)
    float getOverlayButtonOpacityValue() {
        return overlayButtonOpacityPreference.getOpacity();
    }

    boolean isNotificationEnabled() {
        return notificationPreference.get();
    }

    void toggleNotification() {
        notificationPreference.set(!notificationPreference.get());
    }

    void openNotificationVideo(@NonNull Context context) {
        final String url = "https://youtu.be/WiNcAc5xbnc";
        IntentUtils.viewWebPage(context, url);
    }

    boolean isShakeEnabled() {
        return shakePreference.get();
    }

    void toggleShake() {
        shakePreference.set(!shakePreference.get());
    }

    void openShakeVideo(@NonNull Context context) {
        final String url = "https://youtu.be/GjGUE6bYUIM";
        IntentUtils.viewWebPage(context, url);
    }

    /**
     * Must run before the three methods below, or they see no entries. The ascending keys 11, 13
     * and 15 take indices 0, 1 and 2. SparseArray.append with a key not above the last key falls
     * back to put, so a second call replaces labels instead of adding duplicates.
     */
    void loadShakeForceLabels(@NonNull Context context) {
        shakeForceLabels.append(11, context.getString(R.string.light));
        shakeForceLabels.append(13, context.getString(R.string.medium));
        shakeForceLabels.append(15, context.getString(R.string.heavy));
    }

    /**
     * Labels come out in key order, light, medium then heavy, which matches the indices that
     * setShakeForce and getShakeForceIndex use.
     */
    String[] getShakeForceLabels() {
        final int size = shakeForceLabels.size();
        final String[] labels = new String[size];
        for (int i = 0; i < size; i++) {
            labels[i] = shakeForceLabels.valueAt(i);
        }
        return labels;
    }

    /**
     * Turns a position in the label list into a force value: index 1 stores 13.
     */
    void setShakeForce(int index) {
        shakeForcePreference.set(shakeForceLabels.keyAt(index));
    }

    /**
     * The reverse of setShakeForce: a stored 15 gives 2, and a stored force that is not one of the
     * three keys gives a negative index.
     */
    int getShakeForceIndex() {
        return shakeForceLabels.indexOfKey(shakeForcePreference.get());
    }

    void loadAd() {
        adPresenter.loadAd(nativeAd, nativeExpressAdView, null);
    }

    /**
     * Its only caller has already checked that the fragment is attached, so getActivity() returns
     * the activity here. Without the permission the stored flag is left as it was, and the view is
     * asked to request the permission.
     */
    private void enableOverlayButtonOrRequestPermission(@NonNull Fragment fragment) {
        if (PermissionUtils.canDrawOverlays(fragment.getActivity())) {
            enableOverlayButton();
        } else {
            view.get().requestDrawOverlayPermission();
        }
    }

    /**
     * The preference write also reaches screenshotManager through the change listener; the view is
     * told straight away.
     */
    private void enableOverlayButton() {
        overlayButtonPreference.set(true);
        view.get().onOverlayButtonTriggerEnabled();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        switch (key) {
            case "buttons_combo_preference":
                screenshotManager.onButtonsComboTriggerSettingChanged();
                break;
            case "overlay_button_preference":
                screenshotManager.onOverlayButtonTriggerSettingChanged();
                break;
            case "overlay_button_size_preference":
                screenshotManager.onOverlayButtonTriggerSettingChanged();
                break;
            case "overlay_button_opacity_preference":
                screenshotManager.onOverlayButtonTriggerSettingChanged();
                break;
            case "notification_preference":
                screenshotManager.onNotificationTriggerSettingChanged();
                break;
            case "hide_notification_icon_preference":
                screenshotManager.onNotificationTriggerSettingChanged();
                break;
            case "shake_preference":
                screenshotManager.onShakeDeviceTriggerSettingChanged();
                break;
            case "shake_force_preference":
                screenshotManager.onShakeDeviceTriggerSettingChanged();
                break;
        }
    }

    /**
     * True only on an unrooted device where the user has not opted out.
     */
    boolean shouldShowMissingTriggersMessage() {
        return !isRooted && !dontShowMessagePreference.get();
    }

    void showDontShowAgainDialog(@NonNull Context context) {
        // The message is the dont_show_again string with a question mark appended; the negative
        // button only closes the dialog.
        new AlertDialog.Builder(context)
                .setMessage(String.format(Locale.getDefault(),
                        "%s?",
                        context.getString(R.string.dont_show_again)
                ))
                .setPositiveButton(android.R.string.yes,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Stores the choice so that later shouldShowMissingTriggersMessage
                                // calls return false, then removes the message that is showing
                                // now.
                                dontShowMessagePreference.set(true);
                                view.get().removeMissingTriggersMessage();
                            }
                        })
                .setNegativeButton(android.R.string.no, null)
                .create()
                .show();
    }

    void openRootingSearch(@NonNull Context context) {
        // Appends the manufacturer and the model, joined by a plus sign, to the search prefix:
        // manufacturer Acme and model X1 give a query ending in "Acme+X1". Locale.ENGLISH keeps
        // the formatting independent of the device locale.
        Uri uri = Uri.parse(String.format(Locale.ENGLISH,
                "%s%s+%s",
                "https://www.google.com/#q=how+to+root+",
                Build.MANUFACTURER,
                Build.MODEL));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // The intent starts only when a matching activity exists and is exported; otherwise the
        // view shows its no-app message, so startActivity is never called without a handler.
        ActivityInfo info = intent.resolveActivityInfo(context.getPackageManager(), intent
                .getFlags());
        if (info != null && info.exported) {
            context.startActivity(intent);
        } else {
            view.get().showNoAppFoundToViewWebPageMessage();
        }
    }

    void onNativeTriggersAdClicked() {
        analytics.logAdClick("native_triggers");
    }
}
