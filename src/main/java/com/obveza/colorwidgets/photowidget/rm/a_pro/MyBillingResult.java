/*
 * Outcomes of MyBilling's purchase flow and connection, reported to the caller.
 */
package com.obveza.colorwidgets.photowidget.rm.a_pro;

public interface MyBillingResult {
    void onPurchasesDone();

    void onPurchasesCancel();

    void onNotConnect();

    void onPurchasesProcessing();
}
