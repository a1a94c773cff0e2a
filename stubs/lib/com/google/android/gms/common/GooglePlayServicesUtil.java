// Stand-in for Google Play services' com.google.android.gms.common.GooglePlayServicesUtil: the services count as
// present, so the code's map paths run on the Google Maps stand-in.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

public final class GooglePlayServicesUtil {

    private GooglePlayServicesUtil() {
    }

    public static int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }

    /** Only a failed check can be recovered from by the user; success needs nothing. */
    public static boolean isUserRecoverableError(int errorCode) {
        return errorCode != ConnectionResult.SUCCESS;
    }

    /** There is no Play Store to send the user to, so there is no dialog: callers fall back to their own message. */
    public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
        return null;
    }
}
