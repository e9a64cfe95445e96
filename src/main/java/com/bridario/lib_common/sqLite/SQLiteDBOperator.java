/*
 * Keeps a local table of latitude/longitude fixes with a time text and returns those whose time
 * falls in a range. insert appends one row, and findAllGeoData reads rows back in time order. The
 * range works only because times are zero-padded "yyyy-MM-dd HH:mm" text, so text order matches
 * time order.
 */
package com.bridario.lib_common.sqLite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bridario.lib_common.bean.GeoBean;

import java.util.ArrayList;
import java.util.List;

/** The device's own location fixes (its track); time is "yyyy-MM-dd HH:mm". */
public class SQLiteDBOperator extends SQLiteOpenHelper {

    public SQLiteDBOperator(Context context) {
        super(context, "common_track.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // time is TEXT, so the range query compares strings; an unpadded "9" would sort after
        // "10", but "09" sorts before it.
        db.execSQL("CREATE TABLE geo (_id INTEGER PRIMARY KEY AUTOINCREMENT, latitude TEXT, longitude TEXT, time TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insert(String latitude, String longitude, String time) {
        ContentValues values = new ContentValues();
        values.put("latitude", latitude);
        values.put("longitude", longitude);
        values.put("time", time);
        getWritableDatabase().insert("geo", null, values);
    }

    /** Fixes with start <= time <= stop, oldest first. */
    public List<GeoBean> findAllGeoData(String start, String stop) {
        List<GeoBean> list = new ArrayList<>();
        // Both bounds are inclusive, and start later than stop gives an empty list. The _id in
        // ORDER BY keeps fixes from the same minute in the order they were inserted.
        // try-with-resources closes the cursor.
        try (Cursor c = getReadableDatabase().rawQuery(
                "SELECT latitude, longitude, time FROM geo WHERE time >= ? AND time <= ? ORDER BY time, _id",
                new String[]{start, stop})) {
            while (c.moveToNext()) {
                GeoBean geo = new GeoBean();
                geo.setLatitude(c.getString(0));
                geo.setLongitude(c.getString(1));
                geo.setTime(c.getString(2));
                list.add(geo);
            }
        }
        return list;
    }
}
