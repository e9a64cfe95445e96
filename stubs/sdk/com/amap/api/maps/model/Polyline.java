// Stand-in for the AMap 3D map SDK's Polyline: a line on the stand-in map with its points; remove()
// takes it off the map.
package com.amap.api.maps.model;

import java.util.List;

public final class Polyline {
    private final List<Polyline> owner;
    private final List<LatLng> points;

    public Polyline(List<Polyline> owner, List<LatLng> points) {
        this.owner = owner;
        this.points = points;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void remove() {
        owner.remove(this);
    }
}
