package com.google.android.wearable.deskclock.common;

import android.content.Context;

import com.google.android.wearable.deskclock.complications.UpdateRequesterJobService;

/**
 * Brings the watch's "widgets", the next-alarm complication, up to date (its own class: the phone's
 * unnamed.WidgetUpdater is another one): schedules the complication update job at once.
 */
public final class WidgetUpdater {
    private WidgetUpdater() {}

    public static void updateWidgets(Context context) {
        UpdateRequesterJobService.schedule(context, UpdateRequesterJobService.ALARM_JOB_ID, 0L);
    }
}
