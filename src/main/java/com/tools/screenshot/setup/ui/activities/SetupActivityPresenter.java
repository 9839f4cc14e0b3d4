/*
 * Decides how this device will take screenshots and records the outcome before moving on to the
 * home screen. checkSetupState reads a stored root-status flag and a last-check time, and either
 * opens home or requests screenshot access again. On Lollipop and later it first asks for screen
 * capture, whose result comes back through handleProjectionResult and is tested with one
 * screenshot. Otherwise, or when capture yields no image, it tries a rooted screenshot in the
 * background. finishSetup stores the success flag and the current time, then opens home and closes
 * the view.
 */
package com.tools.screenshot.setup.ui.activities;

import ab.preferences.BoolPreference;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.AsyncTask;
import android.os.Build;
import android.support.annotation.NonNull;

import com.tools.screenshot.domainmodel.Image;
import com.tools.screenshot.home.ui.activities.HomeActivity;
import com.tools.screenshot.screenshot.screenshoter.MediaProjectionScreenshoter;
import com.tools.screenshot.screenshot.screenshoter.RootedDevicedScreenshoter;
import com.tools.screenshot.screenshot.screenshoter.Screenshoter;
import com.tools.screenshot.settings.ImageGenerator;
import com.tools.screenshot.settings.annotations.ImageFormat;
import com.tools.screenshot.setup.SetupComponent;

import java.lang.ref.WeakReference;

import javax.inject.Inject;
import javax.inject.Named;

import timber.log.Timber;

public class SetupActivityPresenter {

	/**
	 * The request code passed to startActivityForResult, matched again in handleProjectionResult.
	 */
	private static final int MEDIA_PROJECTION_SETUP = 1;

	@Inject
	@Named("ROOT_STATUS")
	BoolPreference rootStatusPref;
	@Inject
	LastCheckedPreference lastCheckedPref;

	@Inject
	MediaProjectionScreenshoter mediaProjectionScreenshoter;
	@Inject
	RootedDevicedScreenshoter rootedDeviceScreenshoter;

	@ImageFormat
	@Inject
	String[] imageFormats;
	@Inject
	ImageGenerator imageGenerator;

	/**
	 * Held weakly so the presenter does not keep the activity alive.
	 */
	private final WeakReference<SetupView> viewRef;

	SetupActivityPresenter(SetupView view) {
		viewRef = new WeakReference<SetupView>(view);
	}

	void injectComponent(SetupComponent component) {
		component.inject(this);
	}

	void checkSetupState(@NonNull Activity activity) {
		if (rootStatusPref.isSet()) {
			if (rootStatusPref.get()) {
				openHome(activity);
			} else {
				// For example, a flag stored as false six days ago gives a next-check time one day
				// in the past, so access is requested again. At four days it just opens home.
				boolean shouldCheckAgain = lastCheckedPref.getNextCheckTime() <= System.currentTimeMillis();
				if (shouldCheckAgain) {
					requestScreenshotAccess(activity);
				} else {
					openHome(activity);
				}
			}
		} else {
			requestScreenshotAccess(activity);
		}
	}

	/**
	 * Only a result carrying MEDIA_PROJECTION_SETUP is handled. A cancel closes the view without
	 * storing anything, so the next launch asks again.
	 */
	void handleProjectionResult(final Context context, int requestCode, int resultCode, Intent intent) {
		if (requestCode == MEDIA_PROJECTION_SETUP) {
			boolean cancelled = resultCode == Activity.RESULT_CANCELED;
			if (cancelled) {
				viewRef.get().finishActivity();
			} else {
				mediaProjectionScreenshoter.setListener(new Screenshoter.ScreenshotListener() {
					@Override
					public void onScreenshotTaken(Screenshoter.Screenshot screenshot) {
						if (screenshot.image != null) {
							finishSetup(context, true);
						} else {
							// If projection produces no image, this falls back to the rooted
							// capture path, which then records the final result.
							captureInitialScreenshot(context);
						}
					}
				});
				mediaProjectionScreenshoter.takeScreenshot("setup", intent, resultCode);
			}

		}
	}

	private void requestScreenshotAccess(Activity activity) {
		// Screen capture needs API 21 or later, so older devices go straight to the rooted
		// attempt.
		boolean isProjectionOS = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
		if (isProjectionOS) {
			boolean success = startProjection(activity);
			if (!success) captureInitialScreenshot(activity);
		} else {
			captureInitialScreenshot(activity);
		}
	}

	private void captureInitialScreenshot(final Context context) {
		AsyncTask<Void, Void, Image> task = new AsyncTask<Void, Void, Image>() {

			@Override
			protected Image doInBackground(Void... voids) {
				Image image = null;
				// Formats are tried in array order and the loop stops at the first image. An empty
				// array leaves the image null, which is recorded as failure.
				for (String format : imageFormats) {
					String path = imageGenerator.generateImage(format).getAbsolutePath();
					try {
						image = rootedDeviceScreenshoter.takeScreenshotSynchronously(path);
					} catch (Exception e) {
						// The exception is logged and the loop moves on to the next format.
						Timber.d(e, "device is not rooted");
					}
					if (image != null) {
						break;
					}
				}

				return image;
			}

			@Override
			protected void onPostExecute(Image image) {
				super.onPostExecute(image);
				// This runs on the main thread after the background work, so the stored result and
				// the navigation happen there.
				finishSetup(context, image != null);
			}
		};

		task.execute();
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private boolean startProjection(Activity activity) {
		MediaProjectionManager manager = (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);

		try {
			// Returning true only means the system dialog started; the real outcome arrives later
			// in onActivityResult.
			activity.startActivityForResult(manager.createScreenCaptureIntent(), MEDIA_PROJECTION_SETUP);
			return true;
		} catch (ActivityNotFoundException e) {
			Timber.d(e, "failed to find projection activity");
		} catch (Exception e) {
			Timber.e(e);
		}

		return false;
	}

	private void openHome(Context context) {
		Intent intent = new Intent(context, HomeActivity.class);
		context.startActivity(intent);

		// The view may already be gone, since only a weak reference is held.
		if (viewRef.get() != null) {
			viewRef.get().finishActivity();
		}
	}

	/**
	 * Both preferences are written before navigating, so the next checkSetupState sees this
	 * attempt.
	 */
	private void finishSetup(Context context, boolean success) {
		rootStatusPref.set(success);
		lastCheckedPref.set(System.currentTimeMillis());
		openHome(context);
	}
}
