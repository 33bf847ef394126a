/*
 * Logs every uncaught throwable with the name of its thread, then hands it to the default handler
 * that was in place before init ran. getInstance lazily builds one shared instance, and that
 * instance only takes effect after init installs it.
 */
package com.dalribex.template;

import android.content.Context;
import android.util.Log;

/**
 * Logs an uncaught exception, then passes it on to the handler that was installed before.
 */
public class UncatchExceptionHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "UncatchException";
    private static UncatchExceptionHandler instance;
    private Thread.UncaughtExceptionHandler previous;

    public static synchronized UncatchExceptionHandler getInstance() {
        if (instance == null) {
            instance = new UncatchExceptionHandler();
        }
        return instance;
    }

    public void init(Context context) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Skipping a repeat install keeps previous from pointing at this handler, which would make
        // uncaughtException call itself without end.
        if (current != this) {
            previous = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e(TAG, "uncaught exception in " + thread.getName(), ex);
        if (previous != null) {
            previous.uncaughtException(thread, ex);
        }
    }
}
