/*
 * Fills the six injected fields of SetupActivityPresenter from providers. The constructor takes
 * one provider per field, and create is a static factory with the same parameter order.
 * injectMembers calls get() on each provider and writes the result straight into the presenter's
 * package-private fields, which is why this class sits in the presenter's package. The static
 * inject methods each set a single field from a provider passed in by the caller.
 */
package com.tools.screenshot.setup.ui.activities;

import ab.preferences.BoolPreference;

import com.tools.screenshot.screenshot.screenshoter.MediaProjectionScreenshoter;
import com.tools.screenshot.screenshot.screenshoter.RootedDevicedScreenshoter;
import com.tools.screenshot.settings.ImageGenerator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetupActivityPresenter_MembersInjector implements MembersInjector<SetupActivityPresenter> {
	/**
	 * Providers are stored rather than values, so each value is fetched only when injection runs.
	 */
	private final Provider<BoolPreference> rootStatusProvider;
	private final Provider<LastCheckedPreference> lastCheckedProvider;
	private final Provider<MediaProjectionScreenshoter> projectionScreenshoterProvider;
	private final Provider<RootedDevicedScreenshoter> rootedScreenshoterProvider;
	private final Provider<String[]> formatsProvider;
	private final Provider<ImageGenerator> imageGeneratorProvider;

	public SetupActivityPresenter_MembersInjector(
			Provider<BoolPreference> rootStatusPrefProvider,
			Provider<LastCheckedPreference> lastCheckedPrefProvider,
			Provider<MediaProjectionScreenshoter> projectionScreenshoterProvider,
			Provider<RootedDevicedScreenshoter> rootedDevicedScreenshoterProvider,
			Provider<String[]> formatsProvider,
			Provider<ImageGenerator> imageGeneratorProvider) {
		// These asserts only run when JVM assertions are enabled. Without them, a null provider is
		// caught only later, when injectMembers calls get() on it.
		assert rootStatusPrefProvider != null;
		this.rootStatusProvider = rootStatusPrefProvider;
		assert lastCheckedPrefProvider != null;
		this.lastCheckedProvider = lastCheckedPrefProvider;
		assert projectionScreenshoterProvider != null;
		this.projectionScreenshoterProvider = projectionScreenshoterProvider;
		assert rootedDevicedScreenshoterProvider != null;
		this.rootedScreenshoterProvider = rootedDevicedScreenshoterProvider;
		assert formatsProvider != null;
		this.formatsProvider = formatsProvider;
		assert imageGeneratorProvider != null;
		this.imageGeneratorProvider = imageGeneratorProvider;
	}

	/**
	 * Arguments go in the same order as the constructor; swapping the two screenshoter providers
	 * would not compile because their types differ.
	 */
	public static MembersInjector<SetupActivityPresenter> create(
			Provider<BoolPreference> rootStatusPrefProvider,
			Provider<LastCheckedPreference> lastCheckedPrefProvider,
			Provider<MediaProjectionScreenshoter> projectionScreenshoterProvider,
			Provider<RootedDevicedScreenshoter> rootedDevicedScreenshoterProvider,
			Provider<String[]> formatsProvider,
			Provider<ImageGenerator> imageGeneratorProvider) {
		return new SetupActivityPresenter_MembersInjector(
				rootStatusPrefProvider,
				lastCheckedPrefProvider,
				projectionScreenshoterProvider,
				rootedDevicedScreenshoterProvider,
				formatsProvider,
				imageGeneratorProvider);
	}

	@Override
	public void injectMembers(SetupActivityPresenter instance) {
		// Fails at once with a clear message instead of a bare NullPointerException on the first
		// field write.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		instance.rootStatusPref = rootStatusProvider.get();
		instance.lastCheckedPref = lastCheckedProvider.get();
		instance.mediaProjectionScreenshoter = projectionScreenshoterProvider.get();
		instance.rootedDeviceScreenshoter = rootedScreenshoterProvider.get();
		// The presenter loops over this array in order when trying rooted capture, so its order
		// sets which format is tried first.
		instance.imageFormats = formatsProvider.get();
		instance.imageGenerator = imageGeneratorProvider.get();
	}

	/**
	 * This writes one field only and does not check the instance for null the way injectMembers
	 * does.
	 */
	public static void injectRootStatusPref(SetupActivityPresenter instance, Provider<BoolPreference> rootStatusPrefProvider) {
		instance.rootStatusPref = rootStatusPrefProvider.get();
	}

	public static void injectLastCheckedPref(SetupActivityPresenter instance, Provider<LastCheckedPreference> lastCheckedPrefProvider) {
		instance.lastCheckedPref = lastCheckedPrefProvider.get();
	}

	public static void injectProjectionScreenshoter(SetupActivityPresenter instance, Provider<MediaProjectionScreenshoter> projectionScreenshoterProvider) {
		instance.mediaProjectionScreenshoter = projectionScreenshoterProvider.get();
	}

	public static void injectRootedDevicedScreenshoter(SetupActivityPresenter instance, Provider<RootedDevicedScreenshoter> rootedDevicedScreenshoterProvider) {
		instance.rootedDeviceScreenshoter = rootedDevicedScreenshoterProvider.get();
	}

	public static void injectFormats(SetupActivityPresenter instance, Provider<String[]> formatsProvider) {
		instance.imageFormats = formatsProvider.get();
	}

	public static void injectImageGenerator(SetupActivityPresenter instance, Provider<ImageGenerator> imageGeneratorProvider) {
		instance.imageGenerator = imageGeneratorProvider.get();
	}
}
