/*
 * Supplies FileOperations by calling DomainModelModule.provideFileDao, which takes no inputs;
 * proxyFileDao returns the module's value without the null check get() applies.
 */
package com.tools.screenshot.domainmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DomainModelModule_FileDaoFactory implements Factory<FileOperations> {
  private final DomainModelModule module;

  public DomainModelModule_FileDaoFactory(DomainModelModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FileOperations get() {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        module.provideFileDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FileOperations> create(DomainModelModule module) {
    return new DomainModelModule_FileDaoFactory(module);
  }

  public static FileOperations proxyFileDao(DomainModelModule instance) {
    return instance.provideFileDao();
  }
}
