// Stand-in for Answers' PurchaseEvent (Crashlytics, not served by any registry): a purchase tried.
package com.crashlytics.android.answers;

import java.math.BigDecimal;
import java.util.Currency;

/**
 * Holds purchase values only for Answers' log line, whereas the library's events reach
 * Crashlytics' servers.
 */
public class PurchaseEvent extends AnswersEvent {

    public PurchaseEvent() {
        super("purchase");
    }

    public PurchaseEvent putCurrency(Currency currency) {
        attribute("currency", currency);
        return this;
    }

    public PurchaseEvent putItemId(String itemId) {
        attribute("item_id", itemId);
        return this;
    }

    public PurchaseEvent putItemName(String itemName) {
        attribute("item_name", itemName);
        return this;
    }

    public PurchaseEvent putItemType(String itemType) {
        attribute("item_type", itemType);
        return this;
    }

    public PurchaseEvent putItemPrice(BigDecimal itemPrice) {
        attribute("item_price", itemPrice);
        return this;
    }

    public PurchaseEvent putSuccess(boolean success) {
        attribute("success", success);
        return this;
    }
}
