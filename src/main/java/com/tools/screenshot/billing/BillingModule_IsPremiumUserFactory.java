package com.tools.screenshot.billing;

import com.anjlab.android.iab.v3.BillingProcessor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BillingModule_IsPremiumUserFactory implements Factory<Boolean> {
  private final BillingModule module;

  private final Provider<BillingProcessor> billingProcessorProvider;

  public BillingModule_IsPremiumUserFactory(
      BillingModule module, Provider<BillingProcessor> billingProcessorProvider) {
    assert module != null;
    this.module = module;
    assert billingProcessorProvider != null;
    this.billingProcessorProvider = billingProcessorProvider;
  }

  @Override
  public Boolean get() {
    return module.isPremiumUser(billingProcessorProvider.get());
  }

  public static Factory<Boolean> create(
      BillingModule module, Provider<BillingProcessor> billingProcessorProvider) {
    return new BillingModule_IsPremiumUserFactory(module, billingProcessorProvider);
  }

  /** Proxies {@link BillingModule#isPremiumUser(BillingProcessor)}. */
  public static boolean proxyIsPremiumUser(BillingModule instance, BillingProcessor billingProcessor) {
    return instance.isPremiumUser(billingProcessor);
  }
}
