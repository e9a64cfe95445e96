// Stand-in for the AMap 3D map SDK's UiSettings: the stand-in map draws no controls and takes no
// gestures, so these switches have nothing to turn on or off.
package com.amap.api.maps;

public class UiSettings {
    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }

    public void setTiltGesturesEnabled(boolean enabled) {
    }
}
