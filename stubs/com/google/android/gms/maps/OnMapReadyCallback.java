/*
 * Stand-in for OnMapReadyCallback of the Google Maps SDK, which can't be had here (maps are a
 * service that is not rebuilt). Written from the app's callers only.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
