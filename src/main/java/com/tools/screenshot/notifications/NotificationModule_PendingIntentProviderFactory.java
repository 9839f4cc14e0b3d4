/*
 * Dagger factory for the IPendingIntentProvider binding. Its get resolves the context provider and
 * hands the context to NotificationModule.pendingIntentProvider, rejecting a null result with a
 * NullPointerException.
 */
package com.tools.screenshot.notifications;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_PendingIntentProviderFactory implements Factory<IPendingIntentProvider> {
  private final NotificationModule module;
  private final Provider<Context> contextProvider;

  public NotificationModule_PendingIntentProviderFactory(
      NotificationModule module,
      Provider<Context> contextProvider) {  
    // Checked only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public IPendingIntentProvider get() {    
    // Each call builds a fresh provider through the module; this class caches nothing.
    return Preconditions.checkNotNull(
        module.pendingIntentProvider(
            contextProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IPendingIntentProvider> create(
      NotificationModule module,
      Provider<Context> contextProvider) {  
    return new NotificationModule_PendingIntentProviderFactory(module, contextProvider);
  }

  /** Proxies {@link NotificationModule#pendingIntentProvider(Context)}. */
  public static IPendingIntentProvider proxyPendingIntentProvider(
    NotificationModule instance, Context context) {
    // Unlike get, this path calls the module method with no null check on the result.
    return instance.pendingIntentProvider(context);
  }
}
