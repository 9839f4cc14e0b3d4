/*
 * Fills the fifteen injected fields of TriggersFragmentPresenter from one Provider each. create
 * builds the injector from the providers, and injectMembers then calls every provider's get() and
 * assigns the results to the presenter's package-private fields, which is why this class sits in
 * the presenter's package. The static inject methods do the same for one field at a time. No
 * values are cached, so each injection asks the providers again, and whether two presenters share
 * an object depends on how each provider is bound.
 */
package com.tools.screenshot.triggers.ui.fragments;

import android.content.SharedPreferences;

import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.tools.screenshot.ads.presenters.AdPresenter;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.screenshot.manager.ScreenshotManager;
import com.tools.screenshot.triggers.preferences.ButtonsComboPreference;
import com.tools.screenshot.triggers.preferences.HideNotificationIconPreference;
import com.tools.screenshot.triggers.preferences.NotificationPreference;
import com.tools.screenshot.triggers.preferences.OverlayButtonOpacityPreference;
import com.tools.screenshot.triggers.preferences.OverlayButtonPreference;
import com.tools.screenshot.triggers.preferences.OverlayButtonSizePreference;
import com.tools.screenshot.triggers.preferences.ShakeForcePreference;
import com.tools.screenshot.triggers.preferences.ShakePreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TriggersFragmentPresenter_MembersInjector
        implements MembersInjector<TriggersFragmentPresenter> {
    /**
     * Providers are kept instead of values, so nothing is obtained until an injection runs.
     */
    private final Provider<ScreenshotManager> screenshotManagerProvider;
    private final Provider<ButtonsComboPreference> prefButtonsComboProvider;
    private final Provider<OverlayButtonPreference> prefOverlayButtonProvider;
    private final Provider<NotificationPreference> prefNotificationProvider;
    private final Provider<HideNotificationIconPreference> prefHideNotificationIconProvider;
    private final Provider<ShakePreference> prefShakeProvider;
    private final Provider<ShakeForcePreference> prefShakeForceProvider;
    private final Provider<OverlayButtonSizePreference> prefOverlayButtonSizeProvider;
    private final Provider<OverlayButtonOpacityPreference> prefOverlayButtonOpacityProvider;
    private final Provider<Analytics> analyticsProvider;
    private final Provider<NativeAd> nativeAdProvider;
    private final Provider<NativeExpressAdView> nativeExpressAdViewProvider;
    /**
     * Boxed because Provider needs an object type; the value is unboxed when it is assigned, so a
     * null from this provider throws NullPointerException.
     */
    private final Provider<Boolean> isRootedProvider;
    private final Provider<SharedPreferences> sharedPreferencesProvider;
    private final Provider<AdPresenter> adPresenterProvider;

    /**
     * Every provider has a distinct type, so a wrong argument order fails to compile rather than
     * putting a provider in the wrong field.
     */
    public TriggersFragmentPresenter_MembersInjector(
            Provider<ScreenshotManager> screenshotManagerProvider,
            Provider<ButtonsComboPreference> prefButtonsComboProvider,
            Provider<OverlayButtonPreference> prefOverlayButtonProvider,
            Provider<NotificationPreference> prefNotificationProvider,
            Provider<HideNotificationIconPreference> prefHideNotificationIconProvider,
            Provider<ShakePreference> prefShakeProvider,
            Provider<ShakeForcePreference> prefShakeForceProvider,
            Provider<OverlayButtonSizePreference> prefOverlayButtonSizeProvider,
            Provider<OverlayButtonOpacityPreference> prefOverlayButtonOpacityProvider,
            Provider<Analytics> analyticsProvider,
            Provider<NativeAd> nativeAdProvider,
            Provider<NativeExpressAdView> nativeExpressAdViewProvider,
            Provider<Boolean> isRootedProvider,
            Provider<SharedPreferences> sharedPreferencesProvider,
            Provider<AdPresenter> adPresenterProvider) {
        // These checks run only when Java assertions are enabled; otherwise a null provider is
        // stored and fails later, at its first get().
        assert screenshotManagerProvider != null;
        this.screenshotManagerProvider = screenshotManagerProvider;
        assert prefButtonsComboProvider != null;
        this.prefButtonsComboProvider = prefButtonsComboProvider;
        assert prefOverlayButtonProvider != null;
        this.prefOverlayButtonProvider = prefOverlayButtonProvider;
        assert prefNotificationProvider != null;
        this.prefNotificationProvider = prefNotificationProvider;
        assert prefHideNotificationIconProvider != null;
        this.prefHideNotificationIconProvider = prefHideNotificationIconProvider;
        assert prefShakeProvider != null;
        this.prefShakeProvider = prefShakeProvider;
        assert prefShakeForceProvider != null;
        this.prefShakeForceProvider = prefShakeForceProvider;
        assert prefOverlayButtonSizeProvider != null;
        this.prefOverlayButtonSizeProvider = prefOverlayButtonSizeProvider;
        assert prefOverlayButtonOpacityProvider != null;
        this.prefOverlayButtonOpacityProvider = prefOverlayButtonOpacityProvider;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
        assert nativeAdProvider != null;
        this.nativeAdProvider = nativeAdProvider;
        assert nativeExpressAdViewProvider != null;
        this.nativeExpressAdViewProvider = nativeExpressAdViewProvider;
        assert isRootedProvider != null;
        this.isRootedProvider = isRootedProvider;
        assert sharedPreferencesProvider != null;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        assert adPresenterProvider != null;
        this.adPresenterProvider = adPresenterProvider;
    }

    /**
     * Adds no logic beyond the constructor; returning the interface type lets callers depend only
     * on MembersInjector.
     */
    public static MembersInjector<TriggersFragmentPresenter> create(
            Provider<ScreenshotManager> screenshotManagerProvider,
            Provider<ButtonsComboPreference> prefButtonsComboProvider,
            Provider<OverlayButtonPreference> prefOverlayButtonProvider,
            Provider<NotificationPreference> prefNotificationProvider,
            Provider<HideNotificationIconPreference> prefHideNotificationIconProvider,
            Provider<ShakePreference> prefShakeProvider,
            Provider<ShakeForcePreference> prefShakeForceProvider,
            Provider<OverlayButtonSizePreference> prefOverlayButtonSizeProvider,
            Provider<OverlayButtonOpacityPreference> prefOverlayButtonOpacityProvider,
            Provider<Analytics> analyticsProvider,
            Provider<NativeAd> nativeAdProvider,
            Provider<NativeExpressAdView> nativeExpressAdViewProvider,
            Provider<Boolean> isRootedProvider,
            Provider<SharedPreferences> sharedPreferencesProvider,
            Provider<AdPresenter> adPresenterProvider) {
        return new TriggersFragmentPresenter_MembersInjector(
                screenshotManagerProvider,
                prefButtonsComboProvider,
                prefOverlayButtonProvider,
                prefNotificationProvider,
                prefHideNotificationIconProvider,
                prefShakeProvider,
                prefShakeForceProvider,
                prefOverlayButtonSizeProvider,
                prefOverlayButtonOpacityProvider,
                analyticsProvider,
                nativeAdProvider,
                nativeExpressAdViewProvider,
                isRootedProvider,
                sharedPreferencesProvider,
                adPresenterProvider);
    }

    @Override
    public void injectMembers(TriggersFragmentPresenter instance) {
        // A null instance fails at once with a clear message, before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each provider is asked once per call, in field order; if one throws, the fields before
        // it are already set and the rest keep their old values.
        instance.screenshotManager = screenshotManagerProvider.get();
        instance.buttonsComboPreference = prefButtonsComboProvider.get();
        instance.overlayButtonPreference = prefOverlayButtonProvider.get();
        instance.notificationPreference = prefNotificationProvider.get();
        instance.hideNotificationIconPreference = prefHideNotificationIconProvider.get();
        instance.shakePreference = prefShakeProvider.get();
        instance.shakeForcePreference = prefShakeForceProvider.get();
        instance.overlayButtonSizePreference = prefOverlayButtonSizeProvider.get();
        instance.overlayButtonOpacityPreference = prefOverlayButtonOpacityProvider.get();
        instance.analytics = analyticsProvider.get();
        // May assign null; the presenter's loadAd passes it on unchanged.
        instance.nativeAd = nativeAdProvider.get();
        instance.nativeExpressAdView = nativeExpressAdViewProvider.get();
        // The unboxing happens here, so a null Boolean from the provider fails at this line.
        instance.isRooted = isRootedProvider.get();
        // The presenter's initialize reads this straight after injection, to build its own
        // dont-show preference and register its change listener.
        instance.sharedPreferences = sharedPreferencesProvider.get();
        // Assigned last; the presenter's pause, resume, destroy and loadAd all go through this
        // object.
        instance.adPresenter = adPresenterProvider.get();
    }

    /**
     * Each static method sets one field from a fresh get() and leaves every other field as it is.
     */
    public static void injectScreenshotManager(
            TriggersFragmentPresenter instance,
            Provider<ScreenshotManager> screenshotManagerProvider) {
        instance.screenshotManager = screenshotManagerProvider.get();
    }

    public static void injectPrefButtonsCombo(
            TriggersFragmentPresenter instance,
            Provider<ButtonsComboPreference> prefButtonsComboProvider) {
        instance.buttonsComboPreference = prefButtonsComboProvider.get();
    }

    public static void injectPrefOverlayButton(
            TriggersFragmentPresenter instance,
            Provider<OverlayButtonPreference> prefOverlayButtonProvider) {
        instance.overlayButtonPreference = prefOverlayButtonProvider.get();
    }

    public static void injectPrefNotification(
            TriggersFragmentPresenter instance,
            Provider<NotificationPreference> prefNotificationProvider) {
        instance.notificationPreference = prefNotificationProvider.get();
    }

    public static void injectPrefHideNotificationIcon(
            TriggersFragmentPresenter instance,
            Provider<HideNotificationIconPreference> prefHideNotificationIconProvider) {
        instance.hideNotificationIconPreference = prefHideNotificationIconProvider.get();
    }

    public static void injectPrefShake(
            TriggersFragmentPresenter instance,
            Provider<ShakePreference> prefShakeProvider) {
        instance.shakePreference = prefShakeProvider.get();
    }

    public static void injectPrefShakeForce(
            TriggersFragmentPresenter instance,
            Provider<ShakeForcePreference> prefShakeForceProvider) {
        instance.shakeForcePreference = prefShakeForceProvider.get();
    }

    public static void injectPrefOverlayButtonSize(
            TriggersFragmentPresenter instance,
            Provider<OverlayButtonSizePreference> prefOverlayButtonSizeProvider) {
        instance.overlayButtonSizePreference = prefOverlayButtonSizeProvider.get();
    }

    public static void injectPrefOverlayButtonOpacity(
            TriggersFragmentPresenter instance,
            Provider<OverlayButtonOpacityPreference> prefOverlayButtonOpacityProvider) {
        instance.overlayButtonOpacityPreference = prefOverlayButtonOpacityProvider.get();
    }

    public static void injectAnalytics(
            TriggersFragmentPresenter instance,
            Provider<Analytics> analyticsProvider) {
        instance.analytics = analyticsProvider.get();
    }

    /**
     * The nullable ad is copied as it is; a null result is not replaced.
     */
    public static void injectNativeAd(
            TriggersFragmentPresenter instance,
            Provider<NativeAd> nativeAdProvider) {
        instance.nativeAd = nativeAdProvider.get();
    }

    public static void injectNativeExpressAdView(
            TriggersFragmentPresenter instance,
            Provider<NativeExpressAdView> nativeExpressAdViewProvider) {
        instance.nativeExpressAdView = nativeExpressAdViewProvider.get();
    }

    /**
     * Unboxes the provider's value in the same way as injectMembers, so a null fails here too.
     */
    public static void injectIsRooted(
            TriggersFragmentPresenter instance,
            Provider<Boolean> isRootedProvider) {
        instance.isRooted = isRootedProvider.get();
    }

    public static void injectSharedPreferences(
            TriggersFragmentPresenter instance,
            Provider<SharedPreferences> sharedPreferencesProvider) {
        // Replacing this after initialize has run would leave the change listener registered on
        // the old instance, and destroy would unregister it from the new one.
        instance.sharedPreferences = sharedPreferencesProvider.get();
    }

    public static void injectAdPresenter(
            TriggersFragmentPresenter instance,
            Provider<AdPresenter> adPresenterProvider) {
        instance.adPresenter = adPresenterProvider.get();
    }
}
