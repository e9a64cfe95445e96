/*
 * MapFragment posts one per successful fix, with the fix's address text and its coordinates as a
 * LatLng.
 */
package com.bridario.lib_common.event;

import com.amap.api.maps.model.LatLng;

public class LocationInfoEvent {
    private final String locationInfo;
    private final LatLng mLatLng;

    public LocationInfoEvent(String locationInfo, LatLng mLatLng) {
        this.locationInfo = locationInfo;
        this.mLatLng = mLatLng;
    }

    public String getLocationInfo() {
        return locationInfo;
    }

    public LatLng getmLatLng() {
        return mLatLng;
    }
}
