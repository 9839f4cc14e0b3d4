/*
 * Adapts AdsModule.adPresenter to Dagger's Factory interface: get() calls the module on each
 * request and rejects a null result. create and the static proxy let other code build the factory
 * or call the provider directly.
 */
package com.tools.screenshot.ads;

import com.tools.screenshot.ads.presenters.AdPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdsModule_AdPresenterFactory implements Factory<AdPresenter> {
  private final AdsModule module;

  public AdsModule_AdPresenterFactory(AdsModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AdPresenter get() {
    // Throws NullPointerException with this message if adPresenter returns null, because the
    // binding is not marked @Nullable.
    return Preconditions.checkNotNull(
        module.adPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AdPresenter> create(AdsModule module) {
    return new AdsModule_AdPresenterFactory(module);
  }

  /** Proxies {@link AdsModule#adPresenter()}. */
  public static AdPresenter proxyAdPresenter(AdsModule instance) {
    return instance.adPresenter();
  }
}
