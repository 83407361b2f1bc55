// Stand-in for the ironSource SDK, which is not served.
package com.ironsource.mediationsdk.model;

/** Interstitial config. */
public class h {
    public final AdUnitSettings i;
    public final int c, e;
    public final boolean f;

    public h(AdUnitSettings i, int c, int e, boolean f) {
        this.i = i;
        this.c = c;
        this.e = e;
        this.f = f;
    }
}
