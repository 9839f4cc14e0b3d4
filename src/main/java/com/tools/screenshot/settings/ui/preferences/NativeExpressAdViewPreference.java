/*
 * Settings row that hosts an AdMob NativeExpressAdView inside its ad_container. The ad view is
 * attached only once both pieces exist: the container found by getView and the ad view passed to
 * setNativeExpressAdView. Either call can come first, and each calls attachAdView, which checks
 * both under the lock.
 */
package com.tools.screenshot.settings.ui.preferences;

import android.annotation.SuppressLint;
import android.content.Context;
import android.preference.Preference;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.NativeExpressAdView;
import com.tools.screenshot.R;
import com.tools.screenshot.utils.ViewUtils;

public class NativeExpressAdViewPreference extends Preference {

  public static final String KEY = "native_express_ad_view";

  /**
   * Looked up from each new row view in getView, so it is null until the row is shown for the
   * first time.
   */
  private ViewGroup adContainer;

  private final Object lock = new Object();

  /**
   * Guarded by lock together with the readiness check in attachAdView.
   */
  @Nullable private NativeExpressAdView expressAdView;

  public NativeExpressAdViewPreference(Context context) {
    super(context);
    configure();
  }

  public NativeExpressAdViewPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    configure();
  }

  public NativeExpressAdViewPreference(Context context, AttributeSet attrs,
      int defStyle) {
    super(context, attrs, defStyle);
    configure();
  }

  @SuppressLint("NewApi")
  public NativeExpressAdViewPreference(Context context, AttributeSet attrs,
      int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    configure();
  }

  public void setNativeExpressAdView(@NonNull NativeExpressAdView nativeExpressAdView) {
    synchronized (lock) {
      this.expressAdView = nativeExpressAdView;
    }

    attachAdView();
  }

  @Override
  public View getView(View convertView, ViewGroup parent) {
    View newView = super.getView(convertView, parent);

    // Every rebuilt row replaces the container, so attachAdView adds the ad view to the newest
    // one.
    adContainer = (ViewGroup) newView.findViewById(R.id.ad_container);

    attachAdView();

    return newView;
  }

  private void configure() {
    setKey(KEY);
  }

  private void attachAdView() {
    synchronized (lock) {
      if (adContainer == null) {
        // this means this object is yet to be rendered.
        return;
      }

      if (expressAdView == null) {
        // ad is not yet set.
        return;
      }

      // Reached on every getView and every setNativeExpressAdView once both are present, so
      // addView can be called more than once for the same ad view.
      ViewUtils.addView(adContainer, expressAdView);
    }
  }
}
