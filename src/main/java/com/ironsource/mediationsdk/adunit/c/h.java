/*
 * Sets up the rewarded video ad unit on top of f, in the same way g does for interstitials. The
 * constructor builds an a_2 descriptor from the network list, the ad id and fields of config o,
 * and chooses how new ads are loaded. Adapters are fetched from the shared
 * com.ironsource.mediationsdk.d instance and kept only if they support interaction. Each kept
 * adapter is wrapped in a com.ironsource.mediationsdk.adunit.d.c object that reports back to this
 * manager.
 */
package com.ironsource.mediationsdk.adunit.c;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceSegment;
import com.ironsource.mediationsdk.adunit.adapter.internal.BaseAdAdapter;
import com.ironsource.mediationsdk.adunit.adapter.internal.BaseAdInteractionAdapter;
import com.ironsource.mediationsdk.adunit.adapter.internal.listener.AdapterAdRewardListener;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.model.NetworkSettings;
import com.ironsource.mediationsdk.model.o;

import java.util.List;
import java.util.Set;

public final class h extends f {

    public h(List<NetworkSettings> networkSettings, o config, String adId, boolean manualLoad, Set<ImpressionDataListener> impressionDataListeners, IronSourceSegment segment) {
        // Load mode trace: manualLoad true gives MANUAL whatever the config says. Otherwise
        // config.l.n true gives AUTOMATIC_LOAD_WHILE_SHOW, and false gives
        // AUTOMATIC_LOAD_AFTER_CLOSE.
        super(new a_2(IronSource.AD_UNIT.REWARDED_VIDEO, adId, networkSettings, config.l, config.c, config.e, config.j, config.i, new com.ironsource.mediationsdk.adunit.c.b.a(manualLoad ? com.ironsource.mediationsdk.adunit.c.b.a.a_2.MANUAL : config.l.n ? com.ironsource.mediationsdk.adunit.c.b.a.a_2.AUTOMATIC_LOAD_WHILE_SHOW : com.ironsource.mediationsdk.adunit.c.b.a.a_2.AUTOMATIC_LOAD_AFTER_CLOSE, config.l.k, config.l.j)), impressionDataListeners, segment);
    }

    private static BaseAdInteractionAdapter<?, AdapterAdRewardListener> b(NetworkSettings networkSettings, IronSource.AD_UNIT adUnit) {
        BaseAdAdapter adapter = com.ironsource.mediationsdk.d.a().b(networkSettings, adUnit);
        // A missing adapter and a non-interaction adapter both come back as null, with nothing
        // logged.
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
        // The cast relies on a(NetworkSettings, AD_UNIT) having returned only
        // BaseAdInteractionAdapter instances for this unit.
        return new com.ironsource.mediationsdk.adunit.d.c(new com.ironsource.mediationsdk.adunit.d.a_2(IronSource.AD_UNIT.REWARDED_VIDEO, this.m.b, i, this.h_6, str, this.f_3, this.g, networkSettings, this.m.g), (BaseAdInteractionAdapter) baseAdAdapter, this);
    }
}
