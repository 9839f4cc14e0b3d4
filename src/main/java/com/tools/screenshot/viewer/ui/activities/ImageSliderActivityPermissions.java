/*
 * Puts two ImageSliderActivity loads behind the storage permissions. Each check method either runs
 * its load at once or requests permission with its own request code. The activity must forward its
 * permission results to onRequestPermissionsResult, which reruns the matching load when access is
 * granted.
 */
package com.tools.screenshot.viewer.ui.activities;

import android.Manifest;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * Runs ImageSliderActivity's storage-reading loads once storage access is granted, asking for it
 * first when needed.
 */
final class ImageSliderActivityPermissions {

	/**
	 * The request codes tell which load to resume when the result arrives.
	 */
	private static final int REQUEST_LOADIMAGEFROMURI = 0;
	private static final int REQUEST_LOADIMAGEFROMPARENT = 1;
	private static final String[] PERMISSION_STORAGE = {
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE
	};

	/**
	 * The Uri waits here until the permission result arrives.
	 */
	private static Uri pendingUri;

	private ImageSliderActivityPermissions() {
	}

	static void loadImageFromUriWithCheck(ImageSliderActivity target, Uri uri) {
		if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STORAGE)) {
			target.loadImageFromUri(uri);
		} else {
			// The Uri sits in a static field, so only the latest pending request is remembered; a
			// second request before the result replaces it.
			pendingUri = uri;
			ActivityCompat.requestPermissions(target, PERMISSION_STORAGE, REQUEST_LOADIMAGEFROMURI);
		}
	}

	static void loadImageFromParentWithCheck(ImageSliderActivity target) {
		if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STORAGE)) {
			target.loadImageFromParent();
		} else {
			ActivityCompat.requestPermissions(target, PERMISSION_STORAGE, REQUEST_LOADIMAGEFROMPARENT);
		}
	}

	static void onRequestPermissionsResult(ImageSliderActivity target, int requestCode, int[] grantResults) {
		switch (requestCode) {
			case REQUEST_LOADIMAGEFROMURI:
				if (granted(target, grantResults) && pendingUri != null) {
					target.loadImageFromUri(pendingUri);
				}
				// Cleared on both grant and denial, so a stale Uri is not loaded by a later
				// result.
				pendingUri = null;
				break;
			case REQUEST_LOADIMAGEFROMPARENT:
				if (granted(target, grantResults)) {
					target.loadImageFromParent();
				}
				break;
			default:
				break;
		}
	}

	/**
	 * For apps targeting below M, the actual permission state is checked, not grantResults.
	 */
	private static boolean granted(ImageSliderActivity target, int[] grantResults) {
		if (PermissionUtils.getTargetSdkVersion(target) < Build.VERSION_CODES.M) {
			return PermissionUtils.hasSelfPermissions(target, PERMISSION_STORAGE);
		}
		// Every requested permission must be granted for this to pass.
		return PermissionUtils.verifyPermissions(grantResults);
	}
}
