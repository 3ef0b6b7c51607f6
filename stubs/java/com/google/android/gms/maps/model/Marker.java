// Stand-in for Google Maps' Marker (play-services-maps is not available): a marker added to a
// GoogleMap. Equality is identity, so markers work as HashMap keys.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public final class Marker {
    private final GoogleMap map;

    /** Made by GoogleMap.addMarker. */
    public Marker(GoogleMap map) {
        this.map = map;
    }

    /** Shows this marker's info window, replacing the one shown before. */
    public void showInfoWindow() {
        map.showInfoWindow(this);
    }
}
