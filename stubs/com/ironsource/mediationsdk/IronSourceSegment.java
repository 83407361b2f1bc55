// Stand-in for the ironSource SDK, which is not served.
package com.ironsource.mediationsdk;

public class IronSourceSegment {
}
