/*
 * Looks up ImageSliderActivity's four view fields by id under a root view, then sets them to null
 * again on unbind. Each binding is meant to be unbound once.
 */
package com.tools.screenshot.viewer.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tools.screenshot.R;

/**
 * Binds ImageSliderActivity's view fields from its content view.
 */
public class ImageSliderActivity_ViewBinding<T extends ImageSliderActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ImageSliderActivity_ViewBinding(T target) {
    // Uses the window's decor view as the root. It must run after the activity's content view is
    // set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageSliderActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.viewNoImages = Utils.findRequiredView(source, R.id.no_images, "field 'viewNoImages'");
    target.loading = Utils.findRequiredView(source, R.id.view_loading, "field 'loading'");
    target.viewGroupAd = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'viewGroupAd'", ViewGroup.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks a binding already cleared, so a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.viewNoImages = null;
    target.loading = null;
    target.viewGroupAd = null;

    this.target = null;
  }
}
