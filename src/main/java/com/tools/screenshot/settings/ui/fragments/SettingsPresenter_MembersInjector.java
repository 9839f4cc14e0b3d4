/*
 * Fills the seven injected fields of a SettingsPresenter from javax.inject Providers. The instance
 * method sets them all in field order, while the static inject methods each set one field from one
 * provider. A Provider may hand back a new or a shared instance on each get, so every injection
 * calls get again.
 */
package com.tools.screenshot.settings.ui.fragments;

import android.content.SharedPreferences;

import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.tools.screenshot.ads.presenters.AdPresenter;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.screenshot.manager.ScreenshotManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds one Provider per injected field; the providers are fixed at construction.
 */
public final class SettingsPresenter_MembersInjector
        implements MembersInjector<SettingsPresenter> {
    private final Provider<NativeAd> nativeAdProvider;
    private final Provider<NativeExpressAdView> nativeExpressAdViewProvider;
    private final Provider<Analytics> analyticsProvider;
    private final Provider<Boolean> isRootedProvider;
    private final Provider<ScreenshotManager> screenshotManagerProvider;
    private final Provider<SharedPreferences> sharedPreferencesProvider;
    private final Provider<AdPresenter> adPresenterProvider;

    /**
     * Arguments follow the presenter's field order.
     */
    public SettingsPresenter_MembersInjector(
            Provider<NativeAd> nativeAdProvider,
            Provider<NativeExpressAdView> nativeExpressAdViewProvider,
            Provider<Analytics> analyticsProvider,
            Provider<Boolean> isRootedProvider,
            Provider<ScreenshotManager> screenshotManagerProvider,
            Provider<SharedPreferences> sharedPreferencesProvider,
            Provider<AdPresenter> adPresenterProvider) {
        // These null checks run only when Java assertions are enabled; otherwise a null provider
        // fails later, at injection.
        assert nativeAdProvider != null;
        this.nativeAdProvider = nativeAdProvider;
        assert nativeExpressAdViewProvider != null;
        this.nativeExpressAdViewProvider = nativeExpressAdViewProvider;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
        assert isRootedProvider != null;
        this.isRootedProvider = isRootedProvider;
        assert screenshotManagerProvider != null;
        this.screenshotManagerProvider = screenshotManagerProvider;
        assert sharedPreferencesProvider != null;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        assert adPresenterProvider != null;
        this.adPresenterProvider = adPresenterProvider;
    }

    /**
     * Factory taking the same arguments in the same order as the constructor, returning the
     * MembersInjector interface type.
     */
    public static MembersInjector<SettingsPresenter> create(
            Provider<NativeAd> nativeAdProvider,
            Provider<NativeExpressAdView> nativeExpressAdViewProvider,
            Provider<Analytics> analyticsProvider,
            Provider<Boolean> isRootedProvider,
            Provider<ScreenshotManager> screenshotManagerProvider,
            Provider<SharedPreferences> sharedPreferencesProvider,
            Provider<AdPresenter> adPresenterProvider) {
        return new SettingsPresenter_MembersInjector(
                nativeAdProvider,
                nativeExpressAdViewProvider,
                analyticsProvider,
                isRootedProvider,
                screenshotManagerProvider,
                sharedPreferencesProvider,
                adPresenterProvider);
    }

    /**
     * Calls every provider once per call; injecting the same presenter twice replaces each field
     * with a fresh get result.
     */
    @Override
    public void injectMembers(SettingsPresenter instance) {
        // A null target fails at once with a clear message instead of at the first field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // nativeAd and nativeExpressAdView may receive null, which the presenter's nullable fields
        // accept.
        instance.nativeAd = nativeAdProvider.get();
        instance.nativeExpressAdView = nativeExpressAdViewProvider.get();
        instance.analytics = analyticsProvider.get();
        // Unboxes the Boolean, so a null from isRootedProvider throws NullPointerException here.
        instance.isRooted = isRootedProvider.get();
        instance.screenshotManager = screenshotManagerProvider.get();
        // sharedPreferences is set here, before SettingsPresenter.initialize registers its
        // listener on it.
        instance.sharedPreferences = sharedPreferencesProvider.get();
        instance.adPresenter = adPresenterProvider.get();
    }

    /**
     * Each static helper sets a single field from one get call, with no null check on the
     * instance.
     */
    public static void injectNativeAd(
            SettingsPresenter instance, Provider<NativeAd> nativeAdProvider) {
        instance.nativeAd = nativeAdProvider.get();
    }

    public static void injectNativeExpressAdView(
            SettingsPresenter instance,
            Provider<NativeExpressAdView> nativeExpressAdViewProvider) {
        instance.nativeExpressAdView = nativeExpressAdViewProvider.get();
    }

    public static void injectAnalytics(
            SettingsPresenter instance, Provider<Analytics> analyticsProvider) {
        instance.analytics = analyticsProvider.get();
    }

    public static void injectIsRooted(
            SettingsPresenter instance, Provider<Boolean> isRootedProvider) {
        // Same unboxing as in injectMembers: a null Boolean throws.
        instance.isRooted = isRootedProvider.get();
    }

    public static void injectScreenshotManager(
            SettingsPresenter instance, Provider<ScreenshotManager> screenshotManagerProvider) {
        instance.screenshotManager = screenshotManagerProvider.get();
    }

    public static void injectSharedPreferences(
            SettingsPresenter instance, Provider<SharedPreferences> sharedPreferencesProvider) {
        instance.sharedPreferences = sharedPreferencesProvider.get();
    }

    public static void injectAdPresenter(
            SettingsPresenter instance, Provider<AdPresenter> adPresenterProvider) {
        instance.adPresenter = adPresenterProvider.get();
    }
}
