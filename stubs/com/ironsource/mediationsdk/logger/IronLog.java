// Stand-in for the ironSource SDK, which is not served.
package com.ironsource.mediationsdk.logger;

public final class IronLog {
    public static final IronLog INTERNAL = new IronLog();

    public void error(String message) {
        System.err.println("IronLog INTERNAL error: " + message);
    }
}
