package com.google.a.c.f.f;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FlagsTest {
    @Test
    public void sessionFlagsHoldTheirDefaults() {
        assertTrue(new lb().b());
        assertTrue(lb.b.b());
        assertTrue(lb.c.b());
        assertEquals("measurement.client.sessions.check_on_startup", lb.b.name);
    }

    @Test
    public void supplierIsAskedOnceAndKept() {
        lc flags = new lc();
        assertSame(flags.a(), flags.a());
        assertTrue(lc.c());
    }
}
