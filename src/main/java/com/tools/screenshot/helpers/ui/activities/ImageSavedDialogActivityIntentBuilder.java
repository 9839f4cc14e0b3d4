/*
 * Carries the single imagePath extra under the key "imagePath", which build writes and inject and
 * getImagePath read.
 */
package com.tools.screenshot.helpers.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Builds the intent for ImageSavedDialogActivity and reads its extra back.
 */
public final class ImageSavedDialogActivityIntentBuilder {
  private final String imagePath;

  public ImageSavedDialogActivityIntentBuilder(String imagePath) {
    this.imagePath = imagePath;
  }

  public Intent build(Context context) {
    Intent intent = new Intent(context, ImageSavedDialogActivity.class);
    intent.putExtra("imagePath", imagePath);
    return intent;
  }

  public static void inject(Intent intent, ImageSavedDialogActivity activity) {
    Bundle extras = intent.getExtras();
    // A missing extra, or no extras at all, sets the field to null instead of leaving an older
    // value.
    if (extras != null && extras.containsKey("imagePath")) {
      activity.imagePath = (String) extras.get("imagePath");
    } else {
      activity.imagePath = null;
    }
  }

  public static String getImagePath(Intent intent) {
    // Unlike inject, this expects the intent to have extras, since getExtras returns null
    // otherwise.
    return (String) intent.getExtras().get("imagePath");
  }
}
