package sk.renreza.krok;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import krokserver.KrokServer;

/**
 * Runs each test against a fresh stubs/krokserver; the JVM's proxy setting (pom.xml) sends the
 * app's requests, whatever their host, to it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private HttpServer server;

    @Before
    public void startServer() throws IOException {
        server = KrokServer.start(Integer.getInteger("krok.server.port"));
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Calls the server as the app does, e.g. call("putLogin.php?login=jana"). */
    static String call(String endpoint) throws IOException {
        try (InputStream in = new URL(Krokomer.HOST_IP + "/krok2022/" + endpoint).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static SharedPreferences settings() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(Krokomer.SETTINGS, Context.MODE_PRIVATE);
    }

    static String text(int resId) {
        return RuntimeEnvironment.getApplication().getString(resId);
    }

    /** Runs the main looper, where Volley delivers its answers, until the condition holds. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static void awaitToast(String expected) throws InterruptedException {
        await(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    /** Lets the app's delayed finish (RETURN_DELAY) run. */
    static void passReturnDelay() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Krokomer.RETURN_DELAY));
    }
}
