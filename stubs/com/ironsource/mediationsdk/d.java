// Stand-in for the ironSource SDK, which is not served.
package com.ironsource.mediationsdk;

import com.ironsource.mediationsdk.adunit.adapter.internal.BaseAdAdapter;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.model.NetworkSettings;

/** Adapter factory. */
public final class d {
    private static final d INSTANCE = new d();

    public static d a() {
        return INSTANCE;
    }

    /** A new instance of the adapter class the settings name (public no-arg constructor), or null. */
    public BaseAdAdapter b(NetworkSettings networkSettings, IronSource.AD_UNIT adUnit) {
        try {
            Object adapter = Class.forName(networkSettings.adapterName).getConstructor().newInstance();
            return adapter instanceof BaseAdAdapter ? (BaseAdAdapter) adapter : null;
        } catch (ReflectiveOperationException e) {
            IronLog.INTERNAL.error("no " + adUnit + " adapter - " + e);
            return null;
        }
    }
}
