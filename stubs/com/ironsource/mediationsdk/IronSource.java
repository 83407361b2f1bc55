// Stand-in for the ironSource SDK, which is not served.
package com.ironsource.mediationsdk;

public final class IronSource {
    public enum AD_UNIT { INTERSTITIAL, REWARDED_VIDEO }
}
