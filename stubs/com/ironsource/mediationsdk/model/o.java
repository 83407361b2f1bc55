// Stand-in for the ironSource SDK, which is not served.
package com.ironsource.mediationsdk.model;

/** Rewarded video config. */
public class o {
    public final AdUnitSettings l;
    public final int c, e, i;
    public final boolean j;

    public o(AdUnitSettings l, int c, int e, boolean j, int i) {
        this.l = l;
        this.c = c;
        this.e = e;
        this.j = j;
        this.i = i;
    }
}
