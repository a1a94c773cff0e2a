/*
 * Checks ConnectionDetector.isConnectingToInternet against Robolectric's connectivity shadow. It
 * must be true with the default active network, false once that network reports a disconnected
 * Wi-Fi state, and false when there is none.
 */
package com.ixdador.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class ConnectionDetectorTest {
    @Test
    public void reportsTheNetworkState() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        assertTrue(new ConnectionDetector(context).isConnectingToInternet());
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(new ConnectionDetector(context).isConnectingToInternet());
        // With no active network at all, the check must answer false rather than fail.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(new ConnectionDetector(context).isConnectingToInternet());
    }
}
