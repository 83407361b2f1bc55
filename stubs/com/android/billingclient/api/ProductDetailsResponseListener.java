// Stand-in for the Play Billing Library, which is not served: it connects, the user owns nothing, and a purchase flow ends as cancelled by the user.
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
