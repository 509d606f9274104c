package com.google.android.deskclock.utils;

import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.concurrent.TimeUnit;

/**
 * This utility class provides common methods for interacting with Google APIs.
 */
public final class GoogleApiUtil {

    /** The default maximum number of seconds to wait for a blocking GoogleApiClient API call. */
    public static final int MAX_BLOCKING_WAIT_TIME_SEC = 30;

    private GoogleApiUtil() {
        /* Do not instantiate */
    }

    /**
     * Performs a {@link GoogleApiClient#blockingConnect(long, TimeUnit)} and returns {@code true}
     * iff the {@code client} successfully connected.
     */
    public static boolean blockingConnect(GoogleApiClient client) {
        // A call on the main thread is only logged, with a new Error to record the stack trace.
        // The connect still blocks for up to 30 seconds.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            LogUtil.e("CwAlarms", "Detected blocking connect to Google APIs on main thread", new Error());
        }
        final ConnectionResult result = client.blockingConnect(MAX_BLOCKING_WAIT_TIME_SEC,
                TimeUnit.SECONDS);
        if (!result.isSuccess()) {
            LogUtil.e("CwAlarms", "Connection error with result code %d", result.getErrorCode());
        } else {
            LogUtil.i("CwAlarms", "Connected to apiClient");
        }
        // False on both a connection error and a timeout.
        return result.isSuccess();
    }

    /**
     * Disconnects the given {@code client}.
     */
    public static void disconnect(GoogleApiClient client) {
        client.disconnect();
        LogUtil.i("CwAlarms", "Disconnected from apiClient");
    }
}
