/*
 * Checks that Devices.getDeviceName maps both a codename and a model number to the same device
 * name, and returns null for an unknown name or for null.
 */
package de.calrerel.androidinsightpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class DevicesTest {

    @Test
    public void knowsCodenamesAndModelsAndNothingElse() {
        assertEquals("Samsung Galaxy S7", Devices.getDeviceName("herolte"));
        assertEquals("Samsung Galaxy S7", Devices.getDeviceName("SM-G930F"));
        assertNull(Devices.getDeviceName("robolectric"));
        assertNull(Devices.getDeviceName(null));
    }
}
