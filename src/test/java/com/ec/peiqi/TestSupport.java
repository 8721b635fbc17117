package com.ec.peiqi;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.ec.peiqi.server.ApiServer;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;
import java.util.Locale;
import java.util.function.BooleanSupplier;

/** Starts the server stand-in once per JVM (before ApiConfig is read) and waits for its answers. */
public final class TestSupport {

    private static ApiServer server;

    private TestSupport() {
    }

    /** Call before the app's first request: points ApiConfig's setting at the stand-in. */
    public static synchronized ApiServer server() {
        if (server == null) {
            server = ApiServer.start(0);
            System.setProperty("peiqi.server", "http://127.0.0.1:" + server.port() + "/");
        }
        return server;
    }

    /** Puts the device at a place, as a run sets it on any device (needs @Config(shadows = ShadowCityGeocoder.class)). */
    public static void locateAt(double latitude, double longitude, String province, String city) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        Address address = new Address(Locale.SIMPLIFIED_CHINESE);
        address.setAdminArea(province);
        address.setLocality(city);
        ShadowCityGeocoder.addresses = Collections.singletonList(address);
    }

    /** Runs the main looper (its clock too) until the condition holds, e.g. the server's answer arrived; at most 10 s. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the server's answer");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
