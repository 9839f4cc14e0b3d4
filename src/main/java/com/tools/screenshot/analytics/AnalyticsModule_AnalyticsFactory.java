/*
 * Hands Dagger the Analytics implementation from AnalyticsModule. get() calls the module on each
 * request, and the static proxy calls it without a factory instance.
 */
package com.tools.screenshot.analytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsModule_AnalyticsFactory implements Factory<Analytics> {
  private final AnalyticsModule module;

  public AnalyticsModule_AnalyticsFactory(AnalyticsModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Analytics get() {
    // A null from module.analytics() makes get() throw NullPointerException with this message,
    // since the method is not marked @Nullable.
    return Preconditions.checkNotNull(
        module.analytics(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Analytics> create(AnalyticsModule module) {
    return new AnalyticsModule_AnalyticsFactory(module);
  }

  /** Proxies {@link AnalyticsModule#analytics()}. */
  public static Analytics proxyAnalytics(AnalyticsModule instance) {
    return instance.analytics();
  }
}
