// Stand-in for the AMap location SDK's AMapLocation: one location result; error code 0 is a fix,
// any other code says why there is none.
package com.amap.api.location;

public class AMapLocation {
    private final int errorCode;
    private final String errorInfo;
    private final double latitude;
    private final double longitude;
    private final String address;
    private final long time;

    AMapLocation(int errorCode, String errorInfo, double latitude, double longitude, String address, long time) {
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
        this.time = time;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }

    public long getTime() {
        return time;
    }
}
