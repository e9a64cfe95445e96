// Stand-in for the app's backend server, which can't be had: one user's in-memory state
// (profile, SOS contacts, watched people and their places, reported points, messages).
// Guarded by the owning BackendServer's lock.
package com.bridario.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class BackendUser {
    final int uid;
    final String phone;
    String name = "";
    String avatar = "";
    boolean vip;
    final List<String> contacts = new ArrayList<>();
    /** Watched person's uid → remark name, in the order added. */
    final Map<Integer, String> watched = new LinkedHashMap<>();
    /** Watched person's uid → the places this user set for them. */
    final Map<Integer, List<Place>> places = new HashMap<>();
    /** Oldest first. */
    final List<Point> points = new ArrayList<>();
    /** Newest first. */
    final List<Map<String, Object>> friendMessages = new ArrayList<>();
    final List<Map<String, Object>> systemMessages = new ArrayList<>();
    private int nextMessageId = 1;

    BackendUser(int uid, String phone) {
        this.uid = uid;
        this.phone = phone;
    }

    String displayName() {
        return name.isEmpty() ? phone : name;
    }

    Point lastPoint() {
        return points.isEmpty() ? null : points.get(points.size() - 1);
    }

    void addMessage(List<Map<String, Object>> list, String content) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", nextMessageId++);
        m.put("content", content);
        m.put("time", formatTime(System.currentTimeMillis()));
        list.add(0, m);
    }

    static String formatTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    /** Great-circle distance in metres (haversine). */
    static double meters(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    static final class Point {
        final double lat, lng;
        final String geo, address;
        final long time;

        Point(double lat, double lng, String geo, String address, long time) {
            this.lat = lat;
            this.lng = lng;
            this.geo = geo;
            this.address = address;
            this.time = time;
        }
    }

    static final class Place {
        static final double RADIUS_METERS = 200;
        final int id;
        final String name, geo;
        final double lat, lng;

        Place(int id, String name, String geo, double lat, double lng) {
            this.id = id;
            this.name = name;
            this.geo = geo;
            this.lat = lat;
            this.lng = lng;
        }

        boolean contains(Point p) {
            return p != null && meters(lat, lng, p.lat, p.lng) <= RADIUS_METERS;
        }

        Map<String, Object> toJson() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", id);
            m.put("name", name);
            m.put("geo", geo);
            return m;
        }
    }
}
