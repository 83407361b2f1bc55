// Stand-in for the ironSource SDK, which is not served.
package com.ironsource.mediationsdk.adunit.c;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.model.AdUnitSettings;
import com.ironsource.mediationsdk.model.NetworkSettings;

import java.util.List;

/** Ad unit data: a unit, b ad id, c networks, d settings, e..h config values, i load mode. */
public class a_2 {
    public final IronSource.AD_UNIT a;
    public final String b;
    public final List<NetworkSettings> c;
    public final AdUnitSettings d;
    public final int e, f, h;
    public final boolean g;
    public final com.ironsource.mediationsdk.adunit.c.b.a i;

    public a_2(IronSource.AD_UNIT a, String b, List<NetworkSettings> c, AdUnitSettings d, int e, int f, boolean g, int h,
            com.ironsource.mediationsdk.adunit.c.b.a i) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
    }
}
