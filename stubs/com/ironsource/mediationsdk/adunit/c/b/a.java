// Stand-in for the ironSource SDK, which is not served.
package com.ironsource.mediationsdk.adunit.c.b;

/** Load mode of an ad unit, with the two settings values that come with it. */
public class a {
    public enum a_2 { MANUAL, AUTOMATIC_LOAD_WHILE_SHOW, AUTOMATIC_LOAD_AFTER_CLOSE }

    public final a_2 mode;
    public final int k, j;

    public a(a_2 mode, int k, int j) {
        this.mode = mode;
        this.k = k;
        this.j = j;
    }
}
