// Stand-in for the AMap 3D map SDK's CustomMapStyleOptions: carries the style file's bytes to the map.
package com.amap.api.maps.model;

public class CustomMapStyleOptions {
    private byte[] styleData;

    public CustomMapStyleOptions setStyleData(byte[] styleData) {
        this.styleData = styleData;
        return this;
    }

    public byte[] getStyleData() {
        return styleData;
    }
}
