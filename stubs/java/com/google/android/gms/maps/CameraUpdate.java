// Stand-in for Google Maps' CameraUpdate (play-services-maps is not available): an opaque holder
// of where the camera should go. Nothing is drawn, so it is only kept by GoogleMap.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {
    final LatLng target;        // set by newLatLngZoom
    final float zoom;
    final LatLngBounds bounds;  // set by newLatLngBounds
    final int padding;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }
}
