// Stand-in for the ironSource SDK, which is not served.
package com.ironsource.mediationsdk.adunit.d;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceSegment;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.model.NetworkSettings;

import java.util.Set;

/** Data of one unit: a unit, b ad id, d impression listeners, f segment, h network; rest as given. */
public class a_2 {
    public final IronSource.AD_UNIT a;
    public final String b, e;
    public final int c, g;
    public final Set<ImpressionDataListener> d;
    public final IronSourceSegment f;
    public final NetworkSettings h;
    public final boolean i;

    public a_2(IronSource.AD_UNIT a, String b, int c, Set<ImpressionDataListener> d, String e, IronSourceSegment f, int g,
            NetworkSettings h, boolean i) {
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
