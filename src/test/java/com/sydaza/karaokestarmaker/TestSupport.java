/*
 * Keeps one YouTubeDataStubServer per test JVM in a static field. Tests call resetNetwork and
 * startStub before building an activity, then idleUntil to wait for the replies the stub sends.
 */
package com.sydaza.karaokestarmaker;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import com.sydaza.karaokestarmaker.api.VolleyManager;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import stubserver.YouTubeDataStubServer;

/**
 * Shared test helpers: the YouTube Data API stand-in, the API base setting and waiting for network
 * replies under the paused main looper.
 */
public final class TestSupport {

    private static YouTubeDataStubServer stub;

    /** Starts the stub server once and points the app's API requests at it. */
    public static synchronized YouTubeDataStubServer startStub() {
        // Port 0 lets the system choose a free port on the first call; later calls reuse the
        // server but still reset the property, which StartApp may have changed.
        if (stub == null) {
            stub = YouTubeDataStubServer.start(0);
        }
        pointApiAt(stub.baseUrl());
        return stub;
    }

    public static void pointApiAt(String base) {
        // A JVM-wide property, so it lasts across tests until it is set again.
        System.setProperty("youtube.api.base", base);
    }

    /** Volley delivers replies through the main looper, so it is idled until cond holds (15 s at most). */
    public static void idleUntil(BooleanSupplier cond) {
        long deadline = System.currentTimeMillis() + 15000;
        while (true) {
            // Idles first and tests after, so a condition that already holds costs one pass; the
            // 10 ms sleep gives network threads time to post their replies.
            shadowOf(getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("condition not met within 15 s");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Drops the VolleyManager singleton (stopping its queue) so the next request makes a new one. */
    public static void resetNetwork() {
        try {
            // Reflection reaches the private static instance field; a renamed field surfaces here
            // as IllegalStateException.
            Field instance = VolleyManager.class.getDeclaredField("instance");
            instance.setAccessible(true);
            VolleyManager old = (VolleyManager) instance.get(null);
            if (old != null) {
                // Stops the old queue's dispatcher threads before the reference is cleared.
                old.getRequestQueue().stop();
            }
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
