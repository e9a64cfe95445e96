/*
 * Plain holder for one fix's coordinates and time, all kept as text.
 */
package com.bridario.lib_common.bean;

/** One location fix; time is "yyyy-MM-dd HH:mm". */
public class GeoBean {
    /**
     * Fields start as "" so an unset value reads as empty text rather than null.
     */
    private String latitude = "";
    private String longitude = "";
    private String time = "";

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
