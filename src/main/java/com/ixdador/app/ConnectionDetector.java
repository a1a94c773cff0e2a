/*
 * Reports whether the device has an active network that is both available and connected, using the
 * context given to the constructor. Any exception while querying ConnectivityManager is logged and
 * yields false.
 */
package com.ixdador.app;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class ConnectionDetector {
    Context context;

    public ConnectionDetector(Context context) {
        this.context = context;
    }

    public Boolean isConnectingToInternet() {
        boolean isConnected = false;
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            // A null active network means no connection, so false is returned.
            if (info != null)
                if (info.isAvailable() && info.isConnected()) {
                    isConnected = true;
                }
        } catch (Exception e) {

            e.printStackTrace();
            Log.d("isConnected: ",isConnected+"");
        }
        return isConnected;
    }
}
