/*
 * Supplies the MediaStoreHelper by resolving the Context provider and passing the context to
 * DomainModelModule.provideImagesMediaStoreDao. DaggerDomainModelComponent wraps this factory in
 * DoubleCheck, so one instance is built per component.
 */
package com.tools.screenshot.domainmodel;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModelModule_ImagesMediaStoreDaoFactory implements Factory<MediaStoreHelper> {
  private final DomainModelModule module;

  private final Provider<Context> contextProvider;

  public DomainModelModule_ImagesMediaStoreDaoFactory(
      DomainModelModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public MediaStoreHelper get() {
    // A null helper from the module throws NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideImagesMediaStoreDao(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MediaStoreHelper> create(
      DomainModelModule module, Provider<Context> contextProvider) {
    return new DomainModelModule_ImagesMediaStoreDaoFactory(module, contextProvider);
  }

  /**
   * Calls the module with a context already in hand and returns its result without a null check.
   */
  public static MediaStoreHelper proxyImagesMediaStoreDao(DomainModelModule instance, Context context) {
    return instance.provideImagesMediaStoreDao(context);
  }
}
