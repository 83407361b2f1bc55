// Stand-in for Google Mobile Ads, which is not served: every load succeeds on the main thread with an ad of no content of its own.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
