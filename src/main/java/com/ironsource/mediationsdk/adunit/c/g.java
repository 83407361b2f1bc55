/*
 * Sets up the interstitial ad unit on top of d. The constructor packs the network list, the ad id
 * and fields of config h into an a_2 descriptor for INTERSTITIAL, with a fixed MANUAL load mode.
 * When the base class needs an adapter for a network, it calls a(NetworkSettings, AD_UNIT), which
 * asks the shared com.ironsource.mediationsdk.d instance for one. The four-argument a then wraps
 * that adapter in a b object, built from this unit's fields, with this manager as its listener.
 */
package com.ironsource.mediationsdk.adunit.c;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceSegment;
import com.ironsource.mediationsdk.adunit.adapter.internal.BaseAdAdapter;
import com.ironsource.mediationsdk.adunit.adapter.internal.BaseAdInteractionAdapter;
import com.ironsource.mediationsdk.adunit.adapter.internal.listener.AdapterAdInteractionListener;
import com.ironsource.mediationsdk.adunit.d.b;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.model.NetworkSettings;

import java.util.List;
import java.util.Set;

public final class g extends d {

    public g(List<NetworkSettings> networkSettings, com.ironsource.mediationsdk.model.h config, String adId, Set<ImpressionDataListener> impressionDataListeners, IronSourceSegment segment) {
        // Interstitials always get MANUAL loading, unlike the rewarded unit, which picks a mode.
        // The -1 fills the slot where that unit passes config.i.
        super(new a_2(IronSource.AD_UNIT.INTERSTITIAL, adId, networkSettings, config.i, config.c, config.e, config.f, -1, new com.ironsource.mediationsdk.adunit.c.b.a(com.ironsource.mediationsdk.adunit.c.b.a.a_2.MANUAL, config.i.k, config.i.j)), impressionDataListeners, segment);
    }

    private static BaseAdInteractionAdapter<?, AdapterAdInteractionListener> b(NetworkSettings networkSettings, IronSource.AD_UNIT adUnit) {
        BaseAdAdapter adapter = com.ironsource.mediationsdk.d.a().b(networkSettings, adUnit);
        // Null means no usable adapter, either because none was returned or because it cannot
        // handle show interactions, so callers must treat null as a skipped network.
        if (adapter == null || !(adapter instanceof BaseAdInteractionAdapter)) {
            return null;
        }
        try {
            return (BaseAdInteractionAdapter) adapter;
        } catch (Exception e) {
            IronLog.INTERNAL.error("exception creating adapter - " + e.getMessage());
            return null;
        }
    }

    @Override
    protected final BaseAdAdapter a(NetworkSettings networkSettings, IronSource.AD_UNIT adUnit) {
        return b(networkSettings, adUnit);
    }

    @Override
    protected final com.ironsource.mediationsdk.adunit.d.a.c a(NetworkSettings networkSettings, BaseAdAdapter baseAdAdapter, int i, String str) {
        // The cast assumes baseAdAdapter came from a(NetworkSettings, AD_UNIT) above, which
        // returns only BaseAdInteractionAdapter instances or null.
        return new b(new com.ironsource.mediationsdk.adunit.d.a_2(IronSource.AD_UNIT.INTERSTITIAL, this.m.b, i, this.h_6, str, this.f_3, this.g, networkSettings, this.m.g), (BaseAdInteractionAdapter) baseAdAdapter, this);
    }
}
