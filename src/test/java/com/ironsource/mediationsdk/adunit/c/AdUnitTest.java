/*
 * Checks two ad unit managers, g and h, built from two NetworkSettings: one naming a class that
 * extends BaseAdInteractionAdapter and one naming a class that extends only BaseAdAdapter. For
 * each, it checks the load mode and the two numbers held in m.i against the config, that only the
 * interaction class yields an adapter, and that a unit made from it carries the manager's ad unit
 * and is of the expected class. g, h and d are used without imports, so the test lives in their
 * package.
 */
package com.ironsource.mediationsdk.adunit.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ironsource.mediationsdk.IronSource.AD_UNIT;
import com.ironsource.mediationsdk.IronSourceSegment;
import com.ironsource.mediationsdk.adunit.adapter.internal.BaseAdAdapter;
import com.ironsource.mediationsdk.adunit.adapter.internal.BaseAdInteractionAdapter;
import com.ironsource.mediationsdk.adunit.c.b.a;
import com.ironsource.mediationsdk.adunit.d.a.c;
import com.ironsource.mediationsdk.model.AdUnitSettings;
import com.ironsource.mediationsdk.model.NetworkSettings;
import com.ironsource.mediationsdk.model.o;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

/** The interstitial (g) and rewarded (h) ad unit managers. */
public class AdUnitTest {

    /**
     * Public static so that they can be created from their class names without an outer instance.
     */
    public static class PlainAdapter extends BaseAdAdapter {
    }

    public static class InteractionAdapter extends BaseAdInteractionAdapter<Object, Object> {
    }

    private static final NetworkSettings PLAIN = new NetworkSettings(PlainAdapter.class.getName());
    private static final NetworkSettings INTERACTIVE = new NetworkSettings(InteractionAdapter.class.getName());

    /**
     * AdUnitSettings(3, 30, ...) should come back as k = 3 and j = 30; the trailing 1, 2, true are
     * not checked.
     */
    private static g interstitial() {
        // n = true, which the interstitial manager ignores.
        com.ironsource.mediationsdk.model.h config = new com.ironsource.mediationsdk.model.h(new AdUnitSettings(3, 30, true), 1, 2, true);
        return new g(Arrays.asList(PLAIN, INTERACTIVE), config, "is-ad", Collections.emptySet(), new IronSourceSegment());
    }

    private static h rewarded(boolean manualLoad, boolean loadWhileShow) {
        // loadWhileShow goes in as AdUnitSettings' third argument; 4 and 40 should come back as k
        // and j.
        o config = new o(new AdUnitSettings(4, 40, loadWhileShow), 1, 2, true, 5);
        return new h(Arrays.asList(PLAIN, INTERACTIVE), config, "rv-ad", manualLoad, Collections.emptySet(), new IronSourceSegment());
    }

    private static void assertLoadMode(a.a_2 expected, int k, int j, d manager) {
        assertEquals(expected, manager.m.i.mode);
        assertEquals(k, manager.m.i.k);
        assertEquals(j, manager.m.i.j);
    }

    /** The adapter for INTERACTIVE, and a unit made from it, tagged with the manager's ad unit. */
    private static c makeUnit(d manager, AD_UNIT adUnit) {
        // One overload of a turns settings and an ad unit into an adapter; the other turns
        // settings, that adapter, 7 and a name into a unit.
        BaseAdAdapter adapter = manager.a(INTERACTIVE, adUnit);
        assertTrue(adapter instanceof InteractionAdapter);
        c unit = manager.a(INTERACTIVE, adapter, 7, "instance");
        // The unit's data.a must be the same ad unit that was passed to makeUnit.
        assertEquals(adUnit, unit.data.a);
        assertSame(adapter, unit.adapter);
        return unit;
    }

    @Test
    public void interstitialManagerLoadsManuallyAndMakesInterstitialUnits() {
        g manager = interstitial();
        assertLoadMode(a.a_2.MANUAL, 3, 30, manager);
        // Units made by g must be of class adunit.d.b.
        assertTrue(makeUnit(manager, AD_UNIT.INTERSTITIAL) instanceof com.ironsource.mediationsdk.adunit.d.b);
    }

    @Test
    public void rewardedManagerLoadModeFollowsManualLoadThenConfigAndMakesRewardedUnits() {
        // manualLoad true gives MANUAL whatever loadWhileShow is; with false, loadWhileShow picks
        // load-while-show over load-after-close.
        assertLoadMode(a.a_2.MANUAL, 4, 40, rewarded(true, true));
        assertLoadMode(a.a_2.AUTOMATIC_LOAD_WHILE_SHOW, 4, 40, rewarded(false, true));
        assertLoadMode(a.a_2.AUTOMATIC_LOAD_AFTER_CLOSE, 4, 40, rewarded(false, false));
        // Units made by h must be of class adunit.d.c.
        assertTrue(makeUnit(rewarded(false, false), AD_UNIT.REWARDED_VIDEO) instanceof com.ironsource.mediationsdk.adunit.d.c);
    }

    @Test
    public void noAdapterWithoutInteractionSupportOrForUnknownNetwork() {
        for (d manager : Arrays.asList(interstitial(), rewarded(false, false))) {
            // PLAIN's class does not extend BaseAdInteractionAdapter, so no adapter comes back; a
            // class name that does not exist also gives null rather than throwing.
            assertNull(manager.a(PLAIN, manager.m.a));
            assertNull(manager.a(new NetworkSettings("com.example.NoSuchAdapter"), manager.m.a));
        }
    }
}
