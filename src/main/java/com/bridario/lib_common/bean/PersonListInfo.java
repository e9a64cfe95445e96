/*
 * Plain holder for one watched person: a numeric uid, contact and display fields as text, and the
 * list of places kept for them. Every string starts as "" and the list starts empty, so getters
 * give null only where a setter was handed null.
 */
package com.bridario.lib_common.bean;

import java.util.ArrayList;
import java.util.List;

/** A watched person; onlineTime, geo ("lat,lng") and geoDesc are "" until they report a location. */
public class PersonListInfo {
    private int uid;
    private String phone = "";
    private String remarkName = "";
    private String avatar = "";
    private String onlineTime = "";
    private String geo = "";
    private String geoDesc = "";
    /**
     * Starts as an empty list so callers can iterate before any place is set.
     */
    private List<InOutLocationsBean> inOutLocations = new ArrayList<>();

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getOnlineTime() {
        return onlineTime;
    }

    public void setOnlineTime(String onlineTime) {
        this.onlineTime = onlineTime;
    }

    public String getGeo() {
        return geo;
    }

    public void setGeo(String geo) {
        this.geo = geo;
    }

    public String getGeoDesc() {
        return geoDesc;
    }

    public void setGeoDesc(String geoDesc) {
        this.geoDesc = geoDesc;
    }

    public List<InOutLocationsBean> getInOutLocations() {
        return inOutLocations;
    }

    public void setInOutLocations(List<InOutLocationsBean> inOutLocations) {
        // Keeps the passed list itself, so later changes the caller makes to it show up here.
        this.inOutLocations = inOutLocations;
    }

    /** A place whose entering and leaving by the watched person is reported to the watcher. */
    public static class InOutLocationsBean {
        private int id;
        private String name = "";
        /**
         * Holds the place's position as text; nothing in this class parses it.
         */
        private String geo = "";

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getGeo() {
            return geo;
        }

        public void setGeo(String geo) {
            this.geo = geo;
        }
    }
}
