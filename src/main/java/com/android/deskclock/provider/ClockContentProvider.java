/*
 * Answers one cross-app request, get_bedtime_info, and refuses every other provider operation with
 * UnsupportedOperationException. call checks the method name and then the calling package against
 * a fixed set. It loads the bedtime state on the main thread through StateLoaderTask and flattens
 * it into a Bundle of ints, longs and a weekday list.
 */
package com.android.deskclock.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import java.security.AccessControlException;
import java.util.ArrayList;

import com.google.common.collect.ImmutableSet;

import unnamed.Bedtime;
import unnamed.ClockFacade;
import unnamed.Logger;
import unnamed.StateLoaderTask;
import unnamed.AlarmOrder;
import unnamed.Weekdays;

/**
 * Circumspectly exposes some clock information to other known system apps.
 */
public final class ClockContentProvider extends ContentProvider {

    private static final Logger logger = new Logger("ClockContentProvider");

    private static final ImmutableSet<String> whitelistedPackages = ImmutableSet.of(
            "com.google.android.apps.wellbeing");

    @Override
    public final boolean onCreate() {
        // Nothing is initialised here; all work happens per call.
        return true;
    }

    @Override
    public final String getType(Uri uri) {
        return null;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues contentValues) {
        throw new UnsupportedOperationException("No external inserts");
    }

    @Override
    public final int update(Uri uri, ContentValues contentValues, String s, String[] sArray) {
        throw new UnsupportedOperationException("No external updates");
    }

    @Override
    public final int delete(Uri uri, String s, String[] sArray) {
        throw new UnsupportedOperationException("No external deletes");
    }

    @Override
    public final Cursor query(Uri uri, String[] sArray, String s, String[] sArray2, String s2) {
        throw new UnsupportedOperationException("No external queries");
    }

    @Override
    public final Bundle call(String method, String arg, Bundle extras) {
        if (!method.equals("get_bedtime_info")) {
            throw new UnsupportedOperationException(new StringBuilder(17 + String.valueOf(method).length()).append("Unknown method '").append(method).append("'").toString());
        }

        // Check the method is called only by whitelisted packages
        String callingPackage = getCallingPackage();
        // String.valueOf lets the error message be built even when getCallingPackage returns null.
        if (!whitelistedPackages.contains(callingPackage)) {
            int n = String.valueOf(callingPackage).length();

            throw new AccessControlException(new StringBuilder(41 + n).append("Calling package '").append(callingPackage).append("' not found in whitelist").toString());
        }

        Bundle bundle = new Bundle();
        try {
            StateLoaderTask stateLoaderTask = new StateLoaderTask();
            // The state is read from the task after runOnMainThread returns, so this relies on
            // that call having run the task to completion.
            ClockFacade.INSTANCE.runOnMainThread(stateLoaderTask);
            Bedtime bedtime = stateLoaderTask.state;
            // Flags are encoded as 1 for false and 2 for true, matching success_status below.
            bundle.putInt("schedule_enabled", true != bedtime.enabled ? 1 : 2);
            // The long cast keeps the product in 64 bits; a value of 1350 becomes 81,000,000
            // milliseconds.
            bundle.putLong("bedtime_offset_millis", ((long) bedtime.bedtimeMinutes()) * 60000L);
            bundle.putLong("wakeup_offset_millis", ((long) bedtime.wakeupMinutes()) * 60000L);
            Weekdays weekdays = bedtime.weekdays;
            ArrayList<Integer> arrayList = new ArrayList<>(7);
            // Days are listed in Sunday-to-Saturday order and only when present in the schedule,
            // so the list holds at most seven entries.
            for (Integer day : AlarmOrder.SUN_TO_SAT.days) {
                int weekday = day;
                if (weekdays.contains(weekday)) {
                    arrayList.add(weekday);
                }
            }
            bundle.putIntegerArrayList("schedule_weekdays", arrayList);
            bundle.putInt("sleep_tracking_enabled", true != bedtime.canSnooze ? 1 : 2);
            bundle.putInt("onboarding_completed", true != bedtime.crescendo ? 1 : 2);
            bundle.putInt("success_status", 2);
        } catch (Throwable e) {
            logger.error("Failed to read bedtime schedule", e);
            bundle.clear();
            bundle.putInt("success_status", 1);
        }

        return bundle;
    }
}
