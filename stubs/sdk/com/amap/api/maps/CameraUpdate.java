// Stand-in for the AMap 3D map SDK's CameraUpdate: the camera target a move or animation goes to.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public final class CameraUpdate {
    final LatLng target;

    CameraUpdate(LatLng target) {
        this.target = target;
    }
}
