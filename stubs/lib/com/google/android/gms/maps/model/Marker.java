// Stand-in for Google Maps' com.google.android.gms.maps.model.Marker: a marker placed on the map (GoogleMap.getMarkers()).
package com.google.android.gms.maps.model;

public final class Marker {

    private final LatLng position;
    private final String title;

    public Marker(MarkerOptions options) {
        position = options.getPosition();
        title = options.getTitle();
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }
}
