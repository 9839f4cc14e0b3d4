/*
 * Writes the two optional flags into a HomeActivity intent under their field names, and inject()
 * copies them from the intent's extras back into the activity's fields.
 */
package com.tools.screenshot.home.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Builds the intent that starts HomeActivity and reads its extras back. Both extras are optional
 * and keyed by their field names.
 */
public final class HomeActivityIntentBuilder {
  /**
   * A flag left unset stays null, goes into the intent as a null extra and comes back from
   * inject() as null.
   */
  private Boolean restoreSelection;
  private Boolean startScreenshotService;

  public HomeActivityIntentBuilder() {
  }

  public HomeActivityIntentBuilder restoreSelection(Boolean restoreSelection) {
    this.restoreSelection = restoreSelection;
    return this;
  }

  public HomeActivityIntentBuilder startScreenshotService(Boolean startScreenshotService) {
    this.startScreenshotService = startScreenshotService;
    return this;
  }

  public Intent build(Context context) {
    Intent intent = new Intent(context, HomeActivity.class);
    intent.putExtra("restoreSelection", restoreSelection);
    intent.putExtra("startScreenshotService", startScreenshotService);
    return intent;
  }

  public static void inject(Intent intent, HomeActivity activity) {
    Bundle extras = intent.getExtras();
    // An intent without extras leaves both activity fields as they were.
    if (extras == null) {
      return;
    }
    // A missing key reads as null; a value of another type under this key would throw
    // ClassCastException.
    activity.restoreSelection = (Boolean) extras.get("restoreSelection");
    activity.startScreenshotService = (Boolean) extras.get("startScreenshotService");
  }
}
