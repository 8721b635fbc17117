/*
 * Robolectric shadow that stands in for Geocoder in test classes listing it in @Config shadows. It
 * reports the service as present and answers any coordinates with the shared addresses list,
 * ignoring maxResults.
 */
package com.ec.peiqi;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;

/** The device's geocoding service in a run: answers the place TestSupport.locateAt set. */
@Implements(Geocoder.class)
public class ShadowCityGeocoder {

    /**
     * Shared by every test in the JVM and volatile, so a value set on the test thread is seen by
     * other threads. It starts empty and keeps the last place locateAt set.
     */
    static volatile List<Address> addresses = Collections.emptyList();

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        return addresses;
    }
}
