/*
 * Requests read and write external storage access for SetupActivity and routes the outcome: setup
 * starts when both permissions are held, otherwise the activity finishes.
 */
package com.tools.screenshot.setup.ui.activities;

import android.Manifest;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class SetupPermissions {

	/**
	 * Must match the request code checked in onPermissionResult.
	 */
	private static final int REQUEST_STORAGE = 1;
	private static final String[] storagePermissions = {
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE
	};

	static void checkStoragePermission(SetupActivity activity) {
		if (PermissionUtils.hasSelfPermissions(activity, storagePermissions)) {
			activity.startSetup();
		} else {
			ActivityCompat.requestPermissions(activity, storagePermissions, REQUEST_STORAGE);
		}
	}

	static void onPermissionResult(SetupActivity activity, int requestCode, int grantResults[]) {
		switch (requestCode) {
			case REQUEST_STORAGE: {
				// For a target SDK below M, the decision uses the current permission state rather
				// than grantResults.
				if ((PermissionUtils.getTargetSdkVersion(activity) < Build.VERSION_CODES.M) && !(PermissionUtils.hasSelfPermissions(activity, storagePermissions))) {
					activity.finishActivity();
				} else if (PermissionUtils.verifyPermissions(grantResults)) {
					activity.startSetup();
				} else {
					activity.finishActivity();
				}

				break;
			}

			// Results for any other request code are ignored.
			default:
				// nothing
		}
	}
}
