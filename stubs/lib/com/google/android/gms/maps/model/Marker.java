// Stand-in for Google Maps' com.google.android.gms.maps.model.Marker: a marker placed on the map (GoogleMap.getMarkers()).
package com.google.android.gms.maps.model;

public final class Marker {

    private final LatLng position;
    private final String title;
    private final String snippet;
    private final BitmapDescriptor icon;

    public Marker(MarkerOptions options) {
        position = options.getPosition();
        title = options.getTitle();
        snippet = options.getSnippet();
        icon = options.getIcon();
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    /** The icon it was given, or null for the default pin. */
    public BitmapDescriptor getIcon() {
        return icon;
    }
}
