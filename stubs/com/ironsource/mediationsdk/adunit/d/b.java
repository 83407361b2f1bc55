// Stand-in for the ironSource SDK, which is not served.
package com.ironsource.mediationsdk.adunit.d;

import com.ironsource.mediationsdk.adunit.adapter.internal.BaseAdInteractionAdapter;

/** Interstitial unit. */
public class b extends com.ironsource.mediationsdk.adunit.d.a.c {
    public b(a_2 data, BaseAdInteractionAdapter<?, ?> adapter, com.ironsource.mediationsdk.adunit.c.d manager) {
        super(data, adapter, manager);
    }
}
