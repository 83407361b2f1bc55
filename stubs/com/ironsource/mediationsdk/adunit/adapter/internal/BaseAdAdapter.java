// Stand-in for the ironSource SDK, which is not served.
package com.ironsource.mediationsdk.adunit.adapter.internal;

public abstract class BaseAdAdapter {
}
