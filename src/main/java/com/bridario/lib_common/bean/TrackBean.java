/*
 * Holds one track point as a single text value of both coordinates.
 */
package com.bridario.lib_common.bean;

public class TrackBean {
    /** "lat,lng" */
    private String geo = "";

    public String getGeo() {
        return geo;
    }

    public void setGeo(String geo) {
        this.geo = geo;
    }
}
