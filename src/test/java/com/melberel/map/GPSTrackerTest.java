/*
 * Checks GPSTracker against Robolectric's location manager: with both providers on it can locate,
 * reporting latitude 0 when no fix is known and the network provider's last fix once one is set,
 * and it cannot locate once both providers are off.
 */
package com.melberel.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GPSTrackerTest {
    @Test
    public void givesTheLastKnownPlaceOrZero() {
        Context context = RuntimeEnvironment.getApplication();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        GPSTracker none = new GPSTracker(context);
        assertTrue(none.canGetLocation());
        // A delta of 0 demands exactly 0 while no last fix exists.
        assertEquals(0, none.getLatitude(), 0);

        Location place = new Location(LocationManager.NETWORK_PROVIDER);
        place.setLatitude(12.97);
        place.setLongitude(77.59);
        // The fix is set on the network provider only; the tracker must still report it with GPS
        // also enabled.
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, place);
        GPSTracker found = new GPSTracker(context);
        assertEquals(12.97, found.getLatitude(), 0);
        assertEquals(77.59, found.getLongitude(), 0);

        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        assertFalse(new GPSTracker(context).canGetLocation());
    }
}
