// Stand-in for the ironSource SDK, which is not served.
package com.ironsource.mediationsdk.adunit.adapter.internal;

/** An adapter that can show ads; L is the listener type it reports to. */
public abstract class BaseAdInteractionAdapter<T, L> extends BaseAdAdapter {
}
