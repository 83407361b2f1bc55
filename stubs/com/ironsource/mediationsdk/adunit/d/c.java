// Stand-in for the ironSource SDK, which is not served.
package com.ironsource.mediationsdk.adunit.d;

import com.ironsource.mediationsdk.adunit.adapter.internal.BaseAdInteractionAdapter;

/** Rewarded video unit. */
public class c extends com.ironsource.mediationsdk.adunit.d.a.c {
    public c(a_2 data, BaseAdInteractionAdapter<?, ?> adapter, com.ironsource.mediationsdk.adunit.c.f manager) {
        super(data, adapter, manager);
    }
}
