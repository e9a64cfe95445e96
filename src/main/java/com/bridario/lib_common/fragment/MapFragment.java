/*
 * Runs a repeating AMap location client from onCreate to onDestroy and shows a MapView whose
 * lifecycle calls it forwards. Each successful fix in onLocationChanged overwrites the coordinates
 * and address in UserInfoManager, adds a row to the local track store and posts a
 * LocationInfoEvent. It also uploads the fix when a token is stored. Fixes do not move the map
 * here; other code reaches it through the public aMap field.
 */
package com.bridario.lib_common.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.bridario.lib_common.R;
import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.event.LocationInfoEvent;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.netRequestUtil.NetSuccessResultCallback;
import com.bridario.lib_common.sqLite.SQLiteDBOperator;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * The map, and the app's location source: each fix is posted as LocationInfoEvent, kept in
 * UserInfoManager, stored in the own track and, when logged in, reported to the server.
 */
public class MapFragment extends Fragment implements AMapLocationListener {
    /**
     * Null until onCreateView runs, since the map comes from the inflated view.
     */
    public AMap aMap;
    private MapView mMapView;
    private AMapLocationClient mLocationClient;
    private SQLiteDBOperator mTrackDb;
    private final SimpleDateFormat mTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTrackDb = new SQLiteDBOperator(getContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocation(false);
        // Fixes repeat every 2000 ms, so about 30 rows a minute reach the track store, all with
        // the same minute-precision time string.
        option.setInterval(2000);
        mLocationClient = new AMapLocationClient(getContext());
        mLocationClient.setLocationListener(this);
        mLocationClient.setLocationOption(option);
        // Locating starts before any view exists, which works because onLocationChanged never
        // touches the map.
        mLocationClient.startLocation();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mMapView = (MapView) inflater.inflate(R.layout.common_fragment_map, container, false);
        mMapView.onCreate(savedInstanceState);
        aMap = mMapView.getMap();
        return mMapView;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // A nonzero error code drops the fix entirely, so the store, the track and the server keep
        // the last good one.
        if (location.getErrorCode() != 0) {
            return;
        }
        String lat = String.valueOf(location.getLatitude());
        String lng = String.valueOf(location.getLongitude());
        String address = location.getAddress();
        UserInfoManager.setLatitudeStr(lat);
        UserInfoManager.setLongitudeStr(lng);
        UserInfoManager.setAddressInfo(address);
        // Uses the fix's own time rather than the current time, cut to the minute by mTimeFormat.
        mTrackDb.insert(lat, lng, mTimeFormat.format(new Date(location.getTime())));
        EventBus.getDefault().post(new LocationInfoEvent(address, new LatLng(location.getLatitude(), location.getLongitude())));
        if (!TextUtils.isEmpty(UserInfoManager.getUserToken())) {
            Map<String, String> map = new ArrayMap<>();
            map.put("lng", lng);
            map.put("lat", lat);
            map.put("address", address);
            // The success callback is empty, so the reply is not used.
            NetRequestUtil.netSuccessRequest(getContext(), map, "/v1/user/uploadLocation", new NetSuccessResultCallback() {
                @Override
                public void onSuccess(String data) {
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Location updates stop before the client is released; the map view is freed last.
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
        mMapView.onDestroy();
    }
}
