/*
 * Checks that SessionsFlagsImpl's session flags hold true by default and have the expected name,
 * and that FeatureFlagsAccessor hands back one object on every get and reports compiled() as true.
 */
package com.google.a.c.f.f;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FlagsTest {
    @Test
    public void sessionFlagsHoldTheirDefaults() {
        assertTrue(new SessionsFlagsImpl().checkOnResetAndEnable());
        assertTrue(SessionsFlagsImpl.CHECK_ON_STARTUP.get());
        assertTrue(SessionsFlagsImpl.START_SESSION_BEFORE_VIEW_SCREEN.get());
        assertEquals("measurement.client.sessions.check_on_startup", SessionsFlagsImpl.CHECK_ON_STARTUP.name);
    }

    @Test
    public void supplierIsAskedOnceAndKept() {
        FeatureFlagsAccessor flags = new FeatureFlagsAccessor();
        // assertSame checks identity, so the second get must return the object kept from the
        // first.
        assertSame(flags.get(), flags.get());
        assertTrue(FeatureFlagsAccessor.compiled());
    }
}
