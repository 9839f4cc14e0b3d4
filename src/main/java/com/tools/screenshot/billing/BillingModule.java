package com.tools.screenshot.billing;

import android.content.Context;

import com.anjlab.android.iab.v3.BillingProcessor;

import dagger.Provides;

@dagger.Module
public class BillingModule {

    /**
     * The in-app product that unlocks premium.
     */
    public static final String PREMIUM_SKU = "premium";

    public BillingModule() {
    }

    /**
     * The processor is not bound to the billing service here: it only reads the purchases the
     * billing library has cached. Callers that buy call initialize() themselves.
     */
    @Provides
    BillingProcessor billingProcessor(Context context) {
        return BillingProcessor.newBillingProcessor(context, null, null);
    }

    @Provides
    @IsPremiumUser
    boolean isPremiumUser(BillingProcessor billingProcessor) {
        return billingProcessor.isPurchased(PREMIUM_SKU);
    }
}
