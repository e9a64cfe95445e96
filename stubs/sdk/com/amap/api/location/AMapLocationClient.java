// Stand-in for the AMap location SDK's AMapLocationClient (a device service): hands on to Android's
// LocationManager (GPS provider) and turns each fix into an AMapLocation, with the address from
// Android's Geocoder when it has one.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class AMapLocationClient {
    // The SDK's codes for a missing location permission and for no way to get a fix.
    private static final int ERROR_NO_PERMISSION = 12;
    private static final int ERROR_NO_PROVIDER = 13;

    private final Context context;
    private final LocationManager manager;
    private final Geocoder geocoder;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private final LocationListener gpsListener = this::onFix;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
        manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
        geocoder = new Geocoder(this.context);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            fail(ERROR_NO_PERMISSION, "缺少定位权限");
        } else if (manager == null || !manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            fail(ERROR_NO_PROVIDER, "定位服务未开启，无法获取位置");
        } else if (option.onceLocation) {
            manager.requestSingleUpdate(LocationManager.GPS_PROVIDER, gpsListener, Looper.getMainLooper());
        } else {
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, option.interval, 0, gpsListener, Looper.getMainLooper());
        }
    }

    public void stopLocation() {
        if (manager != null) {
            manager.removeUpdates(gpsListener);
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void onFix(Location fix) {
        deliver(new AMapLocation(0, "success", fix.getLatitude(), fix.getLongitude(), address(fix), fix.getTime()));
    }

    private String address(Location fix) {
        if (!Geocoder.isPresent()) {
            return "";
        }
        try {
            List<Address> found = geocoder.getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            if (found != null && !found.isEmpty() && found.get(0).getAddressLine(0) != null) {
                return found.get(0).getAddressLine(0);
            }
        } catch (Exception e) {
            // No geocoding backend answered: the fix stands without an address.
        }
        return "";
    }

    private void fail(int code, String info) {
        // Delivered later on the main looper, as a real result would be, not inside startLocation.
        AMapLocation result = new AMapLocation(code, info, 0, 0, "", System.currentTimeMillis());
        new Handler(Looper.getMainLooper()).post(() -> deliver(result));
    }

    private void deliver(AMapLocation location) {
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }
}
