// Stand-in for Google Play services' com.google.android.gms.common.api.Status.
package com.google.android.gms.common.api;

public final class Status implements Result {

    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    /** Codes above 0 are failures (cancelled, network error...); 0 and below are successes. */
    public boolean isSuccess() {
        return statusCode <= 0;
    }
}
