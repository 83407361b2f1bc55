// Stand-in for Google Mobile Ads, which is not served: every load succeeds on the main thread with an ad of no content of its own.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
