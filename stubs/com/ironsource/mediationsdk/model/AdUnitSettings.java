// Stand-in for the ironSource SDK, which is not served.
package com.ironsource.mediationsdk.model;

/** Nested settings of a config (h.i, o.l); n: load the next ad while one shows. */
public class AdUnitSettings {
    public final int k, j;
    public final boolean n;

    public AdUnitSettings(int k, int j, boolean n) {
        this.k = k;
        this.j = j;
        this.n = n;
    }
}
