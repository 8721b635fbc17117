package com.ec.peiqi;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.ec.peiqi.config.AppConfig;
import com.ec.peiqi.config.Constant;
import com.ec.peiqi.server.ApiServer;
import com.ec.peiqi.utils.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;
import java.util.Locale;
import java.util.function.BooleanSupplier;

/** Starts the server stand-in once per JVM (before ApiConfig is read) and waits for its answers. */
public final class TestSupport {

    private static ApiServer server;
    private static int users;

    private TestSupport() {
    }

    /** Call before the app's first request: points ApiConfig's setting at the stand-in. */
    public static synchronized ApiServer server() {
        // a test that ended right after a bound click leaves ButterKnife's clicks switched off for the next ones
        org.robolectric.util.ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        if (server == null) {
            server = ApiServer.start(0);
            System.setProperty("peiqi.server", "http://127.0.0.1:" + server.port() + "/");
        }
        return server;
    }

    /** Registers a new user (by SMS code) on the stand-in and signs in as the log-in screen does; returns the phone. */
    public static synchronized String signInNewUser() {
        String phone = String.format("1390000%04d", ++users);
        post("api/user/sms", "phone", phone);
        post("api/user/register", "phone", phone, "password", "123456", "sms_code", server().lastSmsCode(phone));
        signIn(phone, "123456");
        return phone;
    }

    /** Logs in on the stand-in and stores the state where the app reads it, as LoginActivity does. */
    public static void signIn(String phone, String password) {
        JsonObject user = post("api/user/login", "phone", phone, "password", password).getAsJsonObject("content");
        SPUtils.putString("token", user.get("token").getAsString());
        AppConfig.isToken = true;
        Constant.User_id = user.get("user_id").getAsString();
        AppConfig.UserType = user.get("type").getAsString();
    }

    /** A form post to the stand-in, outside the app; the reply must be status 200. */
    public static JsonObject post(String path, String... fields) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        Request request = new Request.Builder().url("http://127.0.0.1:" + server().port() + "/" + path).post(form.build()).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject reply = new JsonParser().parse(response.body().string()).getAsJsonObject();
            if (reply.get("status").getAsInt() != 200) {
                throw new AssertionError(path + ": " + reply.get("message").getAsString());
            }
            return reply;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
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

    /**
     * Clicks a view and runs the main looper once: ButterKnife's bound clicks (DebouncingOnClickListener)
     * ignore every click, in every later test too, until the looper has run the re-enable the click posted.
     */
    public static void click(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
