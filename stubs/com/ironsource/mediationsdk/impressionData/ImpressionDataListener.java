// Stand-in for the ironSource SDK, which is not served.
package com.ironsource.mediationsdk.impressionData;

public interface ImpressionDataListener {
}
