/*
 * Tests SettingsPresenter on its own. The view, analytics and screenshot manager are dynamic
 * proxies that write each call, as its name and arguments, into one shared list. A
 * SettingsComponent lambda injects these into the presenter along with the real default
 * preferences. change clears the list, runs one edit and returns the calls that edit caused, in
 * order. The test thus pins down exactly which calls each preference produces, and shows that none
 * arrive after destroy.
 */
package com.tools.screenshot.settings.ui.fragments;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.tools.screenshot.ads.presenters.AdPresenter;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.screenshot.manager.ScreenshotManager;
import com.tools.screenshot.settings.SettingsComponent;
import com.tools.screenshot.settings.ui.preferences.AutoStartSetting;
import com.tools.screenshot.settings.ui.preferences.DisplayMessageSetting;
import com.tools.screenshot.settings.ui.preferences.ImageFormatSetting;
import com.tools.screenshot.settings.ui.preferences.LanguageSetting;
import com.tools.screenshot.settings.ui.preferences.NotificationPrioritySetting;
import com.tools.screenshot.settings.ui.preferences.OpenScreenSetting;
import com.tools.screenshot.settings.ui.preferences.OutputDirectorySetting;
import com.tools.screenshot.settings.ui.preferences.PlaySoundSetting;
import com.tools.screenshot.settings.ui.preferences.ScreenshotDelaySetting;
import com.tools.screenshot.settings.ui.preferences.StopServiceOnScreenOffPreference;
import com.tools.screenshot.settings.ui.preferences.ThemeSetting;
import com.tools.screenshot.settings.ui.preferences.VibrateSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Which setting changes the presenter passes on to a running service, and what it logs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsChangesTest {

    /**
     * Shared by all the proxies, so the order of calls across different objects is kept.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * Object methods such as equals and hashCode run on the test instance, so they are not
     * recorded. Other calls are stored as the name, followed by Arrays.toString of the arguments
     * when there are any. Boolean methods answer false and all others answer null, so only
     * interfaces whose methods return void, boolean or objects can be recorded this way.
     */
    @SuppressWarnings("unchecked")
    private <T> T recorder(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(this, args);
                    }
                    calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
                    return method.getReturnType() == boolean.class ? false : null;
                });
    }

    @Test
    public void changesReachTheServiceThatReadsThem() {
        Application app = RuntimeEnvironment.getApplication();
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // AdPresenter is given the same recording view, so any view calls it makes also land in
        // the shared list.
        SettingsView view = recorder(SettingsView.class);
        SettingsPresenter presenter = new SettingsPresenter(view);
        // The component's single method fills the presenter's fields: the recorders plus the real
        // preferences that the edits below change.
        SettingsComponent component = p -> {
            p.adPresenter = new AdPresenter(view);
            p.analytics = recorder(Analytics.class);
            p.screenshotManager = recorder(ScreenshotManager.class);
            p.sharedPreferences = prefs;
        };
        // From here on, committed edits to these preferences produce calls. Each commit finishes
        // before change reads the list.
        presenter.initialize(component, app);

        File dir = new File(app.getCacheDir(), "out");
        assertEquals(Arrays.asList("logVibrateSettingChanged[false]", "onAfterCaptureSettingsChanged"),
                change(() -> prefs.edit().putBoolean(VibrateSetting.KEY, false).commit()));
        assertEquals(Arrays.asList("logPlaySoundSettingChanged[true]", "onAfterCaptureSettingsChanged"),
                change(() -> prefs.edit().putBoolean(PlaySoundSetting.KEY, true).commit()));
        assertEquals(Arrays.asList("logDisplayMessageSettingChanged[true]", "onAfterCaptureSettingsChanged"),
                change(() -> prefs.edit().putBoolean(DisplayMessageSetting.KEY, true).commit()));
        assertEquals(Arrays.asList("logOpenAfterCaptureSettingChanged[1]", "onAfterCaptureSettingsChanged"),
                change(() -> prefs.edit().putString(OpenScreenSetting.KEY, "1").commit()));
        assertEquals(Arrays.asList("logImageFormatSettingChanged[webp]", "onAfterCaptureSettingsChanged"),
                change(() -> prefs.edit().putString(ImageFormatSetting.KEY, "webp").commit()));
        // The folder is set through the presenter, not by a raw edit. It produces
        // onOutputDirectoryChanged after the usual capture-settings call, and the File is printed
        // as its path.
        assertEquals(Arrays.asList("logOutputDirectorySettingChanged[" + dir + "]",
                "onAfterCaptureSettingsChanged", "onOutputDirectoryChanged"),
                change(() -> presenter.setOutputDirectory(dir)));
        // Notification priority and delay reach the service without any log call.
        assertEquals(Arrays.asList("onAfterCaptureSettingsChanged"),
                change(() -> prefs.edit().putString(NotificationPrioritySetting.KEY, "2").commit()));
        assertEquals(Arrays.asList("onAfterCaptureSettingsChanged"),
                change(() -> prefs.edit().putString(ScreenshotDelaySetting.KEY, "5").commit()));
        assertEquals(Arrays.asList("logStopOnScreenOffSettingChanged[true]",
                "onStopServiceOnScreenOffSettingChanged"),
                change(() -> prefs.edit().putBoolean(StopServiceOnScreenOffPreference.KEY, true).commit()));
        // Theme and language are applied by relaunching home, not by the service.
        assertEquals(Arrays.asList("logChangeTheme[red]", "restartHome"),
                change(() -> prefs.edit().putString(ThemeSetting.KEY, "red").commit()));
        // The stored value "1" is logged as the language code "en".
        assertEquals(Arrays.asList("logChangeLanguage[en]", "onLanguageChanged", "restartHome"),
                change(() -> prefs.edit().putString(LanguageSetting.KEY, "1").commit()));
        // The auto-start setting produces no calls at all.
        assertEquals(Arrays.asList(),
                change(() -> prefs.edit().putBoolean(AutoStartSetting.KEY, true).commit()));

        presenter.destroy();
        // After destroy, edits no longer reach the presenter or its collaborators.
        assertEquals(Arrays.asList(),
                change(() -> prefs.edit().putBoolean(VibrateSetting.KEY, true).commit()));
    }

    private List<String> change(Runnable edit) {
        // The list is cleared first so that only this edit's calls count, and it is copied
        // afterwards so later changes cannot alter the returned list.
        calls.clear();
        edit.run();
        return new ArrayList<>(calls);
    }
}
