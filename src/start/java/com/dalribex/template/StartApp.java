package com.dalribex.template;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalribex.template.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.util.concurrent.Callable;

import apiserver.ApiServer;

/**
 * Starts the app as a user opens it, hosted by Robolectric: the API server stand-in runs on this
 * machine, the JVM proxy setting points the app's hosts at it, MainActivity starts with
 * MyApplication, and once the first car list has loaded the screen's texts are printed.
 */
public class StartApp {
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

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Screen.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Screen {
        @Test
        public void show() throws Exception {
            server();
            final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    TextView carModel = (TextView) activity.findViewById(R.id.tv_car_model);
                    return carModel != null && carModel.getText().length() > 0;
                }
            });
            System.out.println("== " + activity.getTitle());
            print(activity.getWindow().getDecorView(), "");
        }

        private static void print(View view, String indent) {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println(indent + ((TextView) view).getText().toString().replace("\n", " | "));
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    print(group.getChildAt(i), indent + "  ");
                }
            }
        }
    }
}
