/*
 * Stand-in for LatLng of the Google Maps SDK, which can't be had here: a latitude and longitude.
 */
package com.google.android.gms.maps.model;

public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
