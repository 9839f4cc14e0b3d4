/*
 * Exposes TriggersModule's screenshot directory list as a provider and rejects a null array.
 */
package com.tools.screenshot.triggers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TriggersModule_DirPathsFactory implements Factory<String[]> {
  private final TriggersModule module;

  public TriggersModule_DirPathsFactory(TriggersModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override 
  public String[] get() {  
    // Each get calls provideDirPaths again, which builds a new array, unless a caching provider
    // wraps this factory.
    return Preconditions.checkNotNull(module.provideDirPaths(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String[]> create(TriggersModule module) {  
    return new TriggersModule_DirPathsFactory(module);
  }

  /**
   * Proxies {@link TriggersModule#provideDirPaths()}
   */
  public static String[] proxyDirPaths(TriggersModule instance) {  
    return instance.provideDirPaths();
  }
}
