/*
 * Hosts the settings screen, loads its rows from the settings XML and hands setting changes and ad
 * events to a SettingsPresenter. The presenter is created in onCreate after the rows exist, then
 * initialized with a freshly built component and asked for an ad; resume, pause and destroy are
 * forwarded to it. Results flow back through the SettingsView callbacks, which update row
 * summaries, restart home, or swap ad rows in and out.
 */
package com.tools.screenshot.settings.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.widget.Toast;

import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.tools.screenshot.R;
import com.tools.screenshot.ads.AdsModule;
import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.home.ui.activities.HomeActivity;
import com.tools.screenshot.settings.DaggerSettingsComponent;
import com.tools.screenshot.settings.ui.preferences.LanguageSetting;
import com.tools.screenshot.settings.ui.preferences.NativeAdPreference;
import com.tools.screenshot.settings.ui.preferences.NativeExpressAdViewPreference;
import com.tools.screenshot.settings.ui.preferences.OutputDirectorySetting;

import java.io.File;

/**
 * The settings screen shown in home. Each row stores its own value in the default shared
 * preferences; the presenter reacts to the changes.
 */
public class SettingsFragment extends PreferenceFragment
        implements SettingsView, FolderChooserDialog.Listener {

    private SettingsPresenter presenter;

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings);

        // Opens the folder chooser at the directory currently stored; returning true marks the
        // click as handled, and the chosen folder comes back through onFolderChosen.
        findPreference(OutputDirectorySetting.KEY).setOnPreferenceClickListener(
                new Preference.OnPreferenceClickListener() {
                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        new FolderChooserDialog(getActivity(), SettingsFragment.this)
                                .show(OutputDirectorySetting.getDirectory(
                                        PreferenceManager.getDefaultSharedPreferences(getActivity())));
                        return true;
                    }
                });

        Activity activity = getActivity();
        presenter = new SettingsPresenter(this);
        // The ads module gets this fragment as its view, so ad results land in the onAd callbacks
        // below; initialize must run before loadAd because it injects the ad presenter.
        presenter.initialize(DaggerSettingsComponent.builder()
                .applicationModule(new ApplicationModule(activity))
                .adsModule(new AdsModule(activity, this))
                .build(), activity);
        presenter.loadAd();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.resume();
    }

    @Override
    public void onPause() {
        presenter.pause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // This also unregisters the presenter's preference listener, so no change reaches this
        // view after destroy.
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public void onFolderChosen(@NonNull File folder) {
        // On success the path is written, and if it differs from the stored one the presenter's
        // listener calls onOutputDirectoryChanged to refresh the summary; on failure nothing is
        // stored and only the toast shows.
        if (!presenter.setOutputDirectory(folder)) {
            Toast.makeText(getActivity(),
                    getString(R.string.folder_not_created, folder.getAbsolutePath()),
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onOutputDirectoryChanged() {
        findPreference(OutputDirectorySetting.KEY).setSummary(OutputDirectorySetting.getDirectory(
                PreferenceManager.getDefaultSharedPreferences(getActivity())).getAbsolutePath());
    }

    @Override
    public void onLanguageChanged() {
        LanguageSetting setting = (LanguageSetting) findPreference(LanguageSetting.KEY);
        // Shows the summary the language row gives for its current value.
        setting.setSummary(setting.getSummary(setting.getValue()));
    }

    @Override
    public void restartHome() {
        Activity activity = getActivity();
        // Outside HomeActivity the host is recreated instead; a detached fragment has no activity,
        // and then nothing happens.
        if (activity instanceof HomeActivity) {
            ((HomeActivity) activity).restart();
        } else if (activity != null) {
            activity.recreate();
        }
    }

    @Override
    public void onAdLoaded(@NonNull NativeAd nativeAd) {
        // Only one ad row stays: a native ad removes the express row, and the express ad below
        // removes the native one.
        removeRow(NativeExpressAdViewPreference.KEY);
        NativeAdPreference row = (NativeAdPreference) findPreference(NativeAdPreference.KEY);
        if (row != null) {
            row.setNativeAd(nativeAd);
        }
    }

    @Override
    public void onAdClicked(@NonNull NativeAd nativeAd) {
        presenter.onAdClicked();
    }

    @Override
    public void onAdLoaded(@NonNull NativeExpressAdView expressAdView) {
        removeRow(NativeAdPreference.KEY);
        NativeExpressAdViewPreference row =
                (NativeExpressAdViewPreference) findPreference(NativeExpressAdViewPreference.KEY);
        if (row != null) {
            row.setNativeExpressAdView(expressAdView);
        }
    }

    @Override
    public void onAdNotAvailable() {
        // Both rows go when no ad can be shown; a load failure takes this same path.
        removeRow(NativeAdPreference.KEY);
        removeRow(NativeExpressAdViewPreference.KEY);
    }

    @Override
    public void onAdFailedToLoad() {
        onAdNotAvailable();
    }

    @Override
    public void onAdLoaded(@NonNull AdView adView) {
        // The settings screen asks for no banner.
    }

    /**
     * Null-safe, so removing a row twice, or a row absent from the XML, does nothing.
     */
    private void removeRow(String key) {
        Preference row = findPreference(key);
        if (row != null) {
            getPreferenceScreen().removePreference(row);
        }
    }
}
