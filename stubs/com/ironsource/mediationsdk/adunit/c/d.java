// Stand-in for the ironSource SDK, which is not served.
package com.ironsource.mediationsdk.adunit.c;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceSegment;
import com.ironsource.mediationsdk.adunit.adapter.internal.BaseAdAdapter;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.model.NetworkSettings;

import java.util.Set;

/** Base of the ad unit managers; h_6, f_3 and g are passed on to each unit. */
public abstract class d {
    protected final a_2 m;
    protected final Set<ImpressionDataListener> h_6;
    protected final IronSourceSegment f_3;
    protected int g;

    protected d(a_2 data, Set<ImpressionDataListener> impressionDataListeners, IronSourceSegment segment) {
        this.m = data;
        this.h_6 = impressionDataListeners;
        this.f_3 = segment;
    }

    protected abstract BaseAdAdapter a(NetworkSettings networkSettings, IronSource.AD_UNIT adUnit);

    protected abstract com.ironsource.mediationsdk.adunit.d.a.c a(NetworkSettings networkSettings, BaseAdAdapter adapter, int i, String str);
}
