// Stand-in for the ironSource SDK, which is not served.
package com.ironsource.mediationsdk.adunit.c;

import com.ironsource.mediationsdk.IronSourceSegment;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;

import java.util.Set;

/** Base of the rewarded ad unit manager; shares the manager state of d. */
public abstract class f extends d {
    protected f(a_2 data, Set<ImpressionDataListener> impressionDataListeners, IronSourceSegment segment) {
        super(data, impressionDataListeners, segment);
    }
}
