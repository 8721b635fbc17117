package com.ec.peiqi;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ec.peiqi.server.ApiServer;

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

    /** Runs the main looper until the condition holds (the server's answer arrived), at most 10 s. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the server's answer");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
