// Stand-in for the ironSource SDK, which is not served.
package com.ironsource.mediationsdk.model;

public class NetworkSettings {
    /** Fully qualified class name of the network's adapter. */
    public final String adapterName;

    public NetworkSettings(String adapterName) {
        this.adapterName = adapterName;
    }
}
