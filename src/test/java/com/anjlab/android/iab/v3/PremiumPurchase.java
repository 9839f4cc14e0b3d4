package com.anjlab.android.iab.v3;

import android.content.Context;

/**
 * Test-only: marks a product as bought in the billing library's own purchase cache, as the
 * library does after a completed purchase.
 */
public final class PremiumPurchase {

    public static void markPurchased(Context context, String productId) {
        new BillingCache(context, ".products.cache.v2_6")
                .put(productId, "{\"productId\":\"" + productId + "\"}", "");
    }
}
