// Stand-in for the AMap location SDK's com.amap.api.location.AMapLocationClient (a device fix and the maker's service can't be had).
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * startLocation() takes the newest last-known fix of Android's LocationManager (any provider), names its
 * province and city with Android's Geocoder where one is present, and hands it to the listener on the main
 * thread, once. With no fix (or no location permission) the listener gets an AMapLocation with a non-zero
 * error code.
 */
public class AMapLocationClient {
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    /** Bumped by every start and stop, so a fix asked for before stopLocation() is not delivered. */
    private int run;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public synchronized void stopLocation() {
        run++;
    }

    public synchronized void startLocation() {
        final int thisRun = ++run;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final AMapLocation location = locate();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (AMapLocationClient.this) {
                            if (thisRun != run) return;
                        }
                        if (listener != null) listener.onLocationChanged(location);
                    }
                });
            }
        }).start();
    }

    private AMapLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        try {
            for (String provider : manager.getAllProviders()) {
                Location fix = manager.getLastKnownLocation(provider);
                if (fix != null && (newest == null || fix.getTime() > newest.getTime())) newest = fix;
            }
        } catch (SecurityException e) {
            return new AMapLocation(12, "缺少定位权限");
        }
        if (newest == null) return new AMapLocation(13, "定位失败，没有可用的位置");
        String province = "";
        String city = "";
        if (Geocoder.isPresent()) {
            try {
                List<Address> addresses = new Geocoder(context, Locale.SIMPLIFIED_CHINESE)
                        .getFromLocation(newest.getLatitude(), newest.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address address = addresses.get(0);
                    province = address.getAdminArea() != null ? address.getAdminArea() : "";
                    city = address.getLocality() != null ? address.getLocality() : "";
                }
            } catch (IOException e) {
                // No geocoding service answered: the fix stays without place names.
            }
        }
        return new AMapLocation(newest, province, city);
    }
}
