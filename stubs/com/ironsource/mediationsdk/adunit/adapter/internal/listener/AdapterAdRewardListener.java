// Stand-in for the ironSource SDK, which is not served.
package com.ironsource.mediationsdk.adunit.adapter.internal.listener;

public interface AdapterAdRewardListener {
}
