/*
 * A fluent builder collects up to four values. build writes them as extras on an explicit intent
 * for ImageSliderActivity, and the static inject copies them back into the activity's fields on
 * the receiving side.
 */
package com.tools.screenshot.viewer.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Builds the intent that starts ImageSliderActivity and reads its extras back. All extras are
 * optional and keyed by their field names.
 */
public final class ImageSliderActivityIntentBuilder {
  private Boolean hideFolderMenuItem;
  private String imagePath;
  private Integer notificationId;
  private Boolean pendingOpen;

  public ImageSliderActivityIntentBuilder() {
  }

  public ImageSliderActivityIntentBuilder hideFolderMenuItem(Boolean hideFolderMenuItem) {
    this.hideFolderMenuItem = hideFolderMenuItem;
    return this;
  }

  public ImageSliderActivityIntentBuilder imagePath(String imagePath) {
    this.imagePath = imagePath;
    return this;
  }

  public ImageSliderActivityIntentBuilder notificationId(Integer notificationId) {
    this.notificationId = notificationId;
    return this;
  }

  public ImageSliderActivityIntentBuilder pendingOpen(Boolean pendingOpen) {
    this.pendingOpen = pendingOpen;
    return this;
  }

  /**
   * Unset values are stored as null extras, so inject later assigns null to the matching activity
   * fields.
   */
  public Intent build(Context context) {
    Intent intent = new Intent(context, ImageSliderActivity.class);
    intent.putExtra("hideFolderMenuItem", hideFolderMenuItem);
    intent.putExtra("imagePath", imagePath);
    intent.putExtra("notificationId", notificationId);
    intent.putExtra("pendingOpen", pendingOpen);
    return intent;
  }

  public static void inject(Intent intent, ImageSliderActivity activity) {
    Bundle extras = intent.getExtras();
    // When there are no extras at all, the activity fields keep their initial values.
    if (extras == null) {
      return;
    }
    // The casts match the types that build wrote. An extra of another type under one of these keys
    // would throw ClassCastException.
    activity.hideFolderMenuItem = (Boolean) extras.get("hideFolderMenuItem");
    activity.imagePath = (String) extras.get("imagePath");
    activity.notificationId = (Integer) extras.get("notificationId");
    activity.pendingOpen = (Boolean) extras.get("pendingOpen");
  }
}
