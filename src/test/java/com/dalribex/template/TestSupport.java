package com.dalribex.template;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalribex.template.userdata.UserData;
import com.spi.library.tools.sharedata.ShareData;

import java.net.InetAddress;
import java.util.concurrent.Callable;

import apiserver.ApiServer;

/**
 * Shared test helpers: the API server stand-in behind the JVM proxy, waiting on the main looper, login.
 */
public final class TestSupport {
    private static ApiServer server;

    /** Starts the stand-in once, points the app's hosts at it and puts its state back to the data file. */
    public static synchronized ApiServer server() {
        if (server == null) {
            server = ApiServer.start();
        }
        System.setProperty("http.proxyHost", InetAddress.getLoopbackAddress().getHostAddress());
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        server.reset();
        return server;
    }

    /** Runs the main looper until cond holds; fails after 10 s. */
    public static void waitFor(Callable<Boolean> cond) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met within 10 s");
            }
            Thread.sleep(20);
        }
    }

    public static void login(String customerId) {
        ShareData.setShareStringData(UserData.USER_ID, customerId);
    }
}
