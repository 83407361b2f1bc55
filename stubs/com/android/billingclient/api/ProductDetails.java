// Stand-in for the Play Billing Library, which is not served: it connects, the user owns nothing, and a purchase flow ends as cancelled by the user.
package com.android.billingclient.api;

public class ProductDetails {
    final String productId;

    ProductDetails(String productId) {
        this.productId = productId;
    }
}
