/*
 * Handles the pro in-app product, whose id is the id_pay string when restoring, through a
 * BillingClient. Once setup succeeds it queries owned in-app purchases and records pro in RmSave
 * for a purchased one, acknowledging it if needed. makePurchase fetches product details and
 * launches the store flow; the outcome arrives in onPurchasesUpdated and goes to the
 * MyBillingResult of the latest makePurchase. onDestroy ends the connection.
 */
package com.obveza.colorwidgets.photowidget.rm.a_pro;

import android.app.Activity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.obveza.colorwidgets.photowidget.R;
import com.obveza.colorwidgets.photowidget.rm.utils.RmSave;

import java.util.Collections;
import java.util.List;

/**
 * The pro purchase over the store's BillingClient. Once connected it looks for a pro purchase made
 * before; makePurchase runs the purchase flow.
 */
public class MyBilling implements PurchasesUpdatedListener {

    private final Activity activity;
    private final BillingClient billingClient;
    /**
     * Set only by makePurchase; onPurchasesUpdated ignores results while it is null.
     */
    private MyBillingResult purchaseResult;

    public MyBilling(Activity activity, MyBillingResult myBillingResult) {
        this.activity = activity;
        // enablePendingPurchases lets purchases in the PENDING state reach onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Only a successful setup runs the query; a failed or dropped connection is not
                // retried, so later makePurchase calls report onNotConnect.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryPurchases(myBillingResult);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    private void queryPurchases(MyBillingResult myBillingResult) {
        // The response code is not checked; a failed query brings no purchases, so nothing
        // changes.
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(), (billingResult, purchases) -> {
            for (Purchase purchase : purchases) {
                // Only the id_pay product counts, and only once PURCHASED, not while PENDING.
                if (purchase.getProducts().contains(activity.getString(R.string.id_pay)) && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    onPaid(purchase, myBillingResult);
                }
            }
        });
    }

    private void onPaid(Purchase purchase, MyBillingResult myBillingResult) {
        // The flag is stored before acknowledging and without waiting for it; the store refunds
        // purchases left unacknowledged for three days.
        RmSave.putPay(activity, true);
        if (!purchase.isAcknowledged()) {
            billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(), billingResult -> {
            });
        }
        // null for the start-up check that RmManager makes.
        if (myBillingResult != null) {
            myBillingResult.onPurchasesDone();
        }
    }

    public void makePurchase(String productId, MyBillingResult myBillingResult) {
        // Before setup ends, or after a disconnect, the caller hears onNotConnect at once and
        // purchaseResult keeps its earlier value.
        if (!billingClient.isReady()) {
            myBillingResult.onNotConnect();
            return;
        }
        // Stored before the flow because the result comes back in onPurchasesUpdated, not in this
        // callback.
        purchaseResult = myBillingResult;
        QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType(BillingClient.ProductType.INAPP).build();
        billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(Collections.singletonList(product)).build(), (billingResult, productDetailsList) -> {
            // An unknown product id or a failed query gives an empty list, reported as a cancel.
            if (productDetailsList.isEmpty()) {
                myBillingResult.onPurchasesCancel();
                return;
            }
            BillingFlowParams.ProductDetailsParams params = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetailsList.get(0)).build();
            // launchBillingFlow's own result is dropped; success, cancel or pending all arrive in
            // onPurchasesUpdated.
            billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setProductDetailsParamsList(Collections.singletonList(params)).build());
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (purchaseResult == null) {
            return;
        }
        // A user cancel, an error, or ITEM_ALREADY_OWNED all land here as onPurchasesCancel.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
            purchaseResult.onPurchasesCancel();
            return;
        }
        for (Purchase purchase : purchases) {
            // PURCHASED gives onPurchasesDone and PENDING gives onPurchasesProcessing; any other
            // state gets no callback.
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                onPaid(purchase, purchaseResult);
            } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                purchaseResult.onPurchasesProcessing();
            }
        }
    }

    public void onDestroy() {
        // An ended BillingClient is not reconnected here; a new MyBilling builds a new one.
        billingClient.endConnection();
    }
}
