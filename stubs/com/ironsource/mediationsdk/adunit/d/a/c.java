// Stand-in for the ironSource SDK, which is not served.
package com.ironsource.mediationsdk.adunit.d.a;

import com.ironsource.mediationsdk.adunit.adapter.internal.BaseAdAdapter;
import com.ironsource.mediationsdk.adunit.c.d;
import com.ironsource.mediationsdk.adunit.d.a_2;

/** Base of the ad unit instances. */
public abstract class c {
    public final a_2 data;
    public final BaseAdAdapter adapter;
    public final d manager;

    protected c(a_2 data, BaseAdAdapter adapter, d manager) {
        this.data = data;
        this.adapter = adapter;
        this.manager = manager;
    }
}
