package com.google.android.wearable.deskclock.common;

import android.os.Handler;
import android.os.Looper;

import java.time.ZonedDateTime;
import java.util.Calendar;

/**
 * The watch app's main-thread helpers (its own class: the phone's unnamed.ClockUtils is another
 * one). The start measurement records only on the main thread and posts its next step there.
 */
public final class ClockUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ClockUtils() {}

    /** True on the main thread, where the start of the app is measured. */
    public static boolean isMainThread() {
        return Looper.getMainLooper().isCurrentThread();
    }

    /** Runs the task on the main thread after what is queued there now. */
    public static void post(Runnable task) {
        MAIN.post(task);
    }

    /** The calendar's instant in its time zone. */
    public static ZonedDateTime toZonedDateTime(Calendar calendar) {
        return ZonedDateTime.ofInstant(calendar.toInstant(), calendar.getTimeZone().toZoneId());
    }
}
