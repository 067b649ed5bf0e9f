/*
 * Stand-in for CameraUpdate of the Google Maps SDK, which can't be had here: it only holds the
 * place and zoom that a camera move was asked for.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
