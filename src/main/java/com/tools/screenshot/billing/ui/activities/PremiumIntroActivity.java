package com.tools.screenshot.billing.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.tools.screenshot.R;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.analytics.AnalyticsModule;
import com.tools.screenshot.analytics.AnalyticsModule_AnalyticsFactory;
import com.tools.screenshot.appearance.ui.activities.ThemedActivity;
import com.tools.screenshot.billing.BillingModule;

import java.math.BigDecimal;

import timber.log.Timber;

/**
 * Sells premium through the billing library. The result is RESULT_OK once premium is bought.
 */
public class PremiumIntroActivity extends ThemedActivity implements BillingProcessor.IBillingHandler {

    private BillingProcessor billingProcessor;
    private Analytics analytics;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premium_intro);

        analytics = AnalyticsModule_AnalyticsFactory.create(new AnalyticsModule()).get();
        billingProcessor = new BillingProcessor(this, null, this);

        findViewById(R.id.buy_premium).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!billingProcessor.purchase(PremiumIntroActivity.this, BillingModule.PREMIUM_SKU)) {
                    Toast.makeText(PremiumIntroActivity.this, R.string.billing_unavailable, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!billingProcessor.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        billingProcessor.release();
        super.onDestroy();
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        SkuDetails sku = billingProcessor.getPurchaseListingDetails(productId);
        String name = sku != null && sku.title != null ? sku.title : productId;
        BigDecimal price = sku != null && sku.priceValue != null ? BigDecimal.valueOf(sku.priceValue) : BigDecimal.ZERO;
        // In the order AnswersAnalytics logs them: type, id, name, price, success.
        analytics.logPurchaseEvent("in_app", productId, name, price, true);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onPurchaseHistoryRestored() {
        // no-op
    }

    @Override
    public void onBillingError(int errorCode, @Nullable Throwable error) {
        Timber.e(error, "Billing error %d", errorCode);
    }

    @Override
    public void onBillingInitialized() {
        // no-op
    }
}
