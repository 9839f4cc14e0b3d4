/*
 * Supplies the ScreenshotWatcher by gathering a Context, the directory path array and an
 * IDomainModel from three providers and passing them to TriggersModule.provideImageObserver on
 * each get. Scoping depends on how a component wraps this factory.
 */
package com.tools.screenshot.triggers;

import android.content.Context;

import com.tools.screenshot.domainmodel.IDomainModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TriggersModule_ImageObserverFactory implements Factory<ScreenshotWatcher> {
  private final TriggersModule module;
  private final Provider<Context> contextProvider;
  private final Provider<String[]> dirPathsProvider;
  private final Provider<IDomainModel> domainModelProvider;

  public TriggersModule_ImageObserverFactory(TriggersModule module, Provider<Context> contextProvider, Provider<String[]> dirPathsProvider, Provider<IDomainModel> domainModelProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert dirPathsProvider != null;
    this.dirPathsProvider = dirPathsProvider;
    assert domainModelProvider != null;
    this.domainModelProvider = domainModelProvider;
  }

  @Override 
  public ScreenshotWatcher get() {  
    // The providers are called in the order context, directory paths, domain model, and each may
    // build its value at this moment. A null watcher from the module raises NullPointerException
    // with this message.
    return Preconditions.checkNotNull(module.provideImageObserver(contextProvider.get(), dirPathsProvider.get(), domainModelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ScreenshotWatcher> create(TriggersModule module, Provider<Context> contextProvider, Provider<String[]> dirPathsProvider, Provider<IDomainModel> domainModelProvider) {  
    return new TriggersModule_ImageObserverFactory(module, contextProvider, dirPathsProvider, domainModelProvider);
  }

  /**
   * Proxies {@link TriggersModule#provideImageObserver(Context, String[], IDomainModel)}
   */
  public static ScreenshotWatcher proxyImageObserver(TriggersModule instance, Context context, String[] dirPaths, IDomainModel domainModel) {  
    // Calls the module with the given arguments directly; no providers are involved and a null
    // result is returned as is.
    return instance.provideImageObserver(context, dirPaths, domainModel);
  }
}
