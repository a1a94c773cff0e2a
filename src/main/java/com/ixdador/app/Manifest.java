/*
 * Holds the app's MAPS_RECEIVE permission name as a string constant.
 */
package com.ixdador.app;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String MAPS_RECEIVE = "com.ixdador.app.permission.MAPS_RECEIVE";
    }
}
