/*
 * Stand-in for GoogleMap of the Google Maps SDK, which can't be had here. A map is a service that
 * is not rebuilt: this one draws no map; it lists the markers (branches) it was given, as text in
 * its SupportMapFragment; camera moves have nothing to move.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    private final SupportMapFragment fragment;
    private final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();

    GoogleMap(SupportMapFragment fragment) {
        this.fragment = fragment;
    }

    public void addMarker(MarkerOptions options) {
        markers.add(options);
        fragment.showMarkers(markers);
    }

    /** Moves the camera (moveCamera in the SDK): no map is drawn, so nothing moves. */
    public void a(CameraUpdate update) {
    }

    List<MarkerOptions> getMarkers() {
        return markers;
    }
}
