// Stand-in for the AMap 3D map SDK's Marker: a point on the stand-in map whose position can be
// read and moved.
package com.amap.api.maps.model;

public final class Marker {
    private LatLng position;

    public Marker(MarkerOptions options) {
        position = options.position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }
}
