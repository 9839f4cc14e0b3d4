/*
 * Settings row that displays a Facebook native ad. Before it can render, the row view must exist
 * from getView and a loaded NativeAd must have arrived through setNativeAd. The two calls can come
 * in either order. Each one calls renderIfReady, which checks both conditions under the lock and
 * renders only when the ad reports it has loaded.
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

import com.facebook.ads.NativeAd;
import com.tools.screenshot.R;
import com.tools.screenshot.ads.utils.FacebookAdUtils;

public class NativeAdPreference extends Preference {

  public static final String KEY = "native_ad";

  /**
   * Assigned in getView and null until the row is first shown. It is replaced whenever the list
   * builds a fresh row view.
   */
  private View adView;

  /**
   * Guards nativeAd and the readiness check in renderIfReady.
   */
  private final Object lock = new Object();

  @Nullable private NativeAd nativeAd;

  public NativeAdPreference(Context context) {
    super(context);
    configure();
  }

  public NativeAdPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    configure();
  }

  public NativeAdPreference(Context context, AttributeSet attrs,
      int defStyle) {
    super(context, attrs, defStyle);
    configure();
  }

  @SuppressLint("NewApi")
  public NativeAdPreference(Context context, AttributeSet attrs,
      int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    configure();
  }

  public void setNativeAd(@NonNull NativeAd nativeAd) {
    synchronized (lock) {
      this.nativeAd = nativeAd;
    }

    // Called outside the synchronized block because renderIfReady takes the lock itself.
    renderIfReady();
  }

  @Override
  public View getView(View convertView, ViewGroup parent) {
    // This view is kept so that an ad arriving later through setNativeAd can still be rendered
    // into it.
    this.adView = super.getView(convertView, parent);

    renderIfReady();

    return adView;
  }

  private void configure() {
    setKey(KEY);
  }

  private void renderIfReady() {
    synchronized (lock) {
      if (adView == null) {
        // this means this object is yet to be rendered.
        return;
      }

      if (nativeAd == null) {
        // ad is not yet set.
        return;
      }

      if (!nativeAd.isAdLoaded()) {
        // ad is not yet loaded.
        return;
      }

      renderAd(nativeAd);
    }
  }

  private void renderAd(NativeAd nativeAd) {
    // Detaches the ad from any earlier view first, because getView can supply a new row view for
    // the same ad.
    nativeAd.unregisterView();

    FacebookAdUtils.render(nativeAd, adView);

    // The native_ad section is made visible only after the ad has been bound into it.
    View nativeAdLayout = adView.findViewById(R.id.native_ad);
    if (nativeAdLayout.getVisibility() != View.VISIBLE) {
      nativeAdLayout.setVisibility(View.VISIBLE);
    }
  }
}
