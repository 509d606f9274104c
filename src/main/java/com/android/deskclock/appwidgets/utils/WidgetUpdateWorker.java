/*
 * Defers widget refreshes through WorkManager. enqueueUpdate stores a provider class name and an
 * optional action in the work input. After a delay set by a flag, doWork builds an explicit intent
 * for that class and broadcasts it. isDelayedWidgetUpdateSupported tells callers whether this path
 * may be used: it is refused when the flag is off or the user is still locked. The two halves
 * share only the input keys provider_class and action, which must stay identical on both sides.
 */
package com.android.deskclock.appwidgets.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.UserManager;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import unnamed.Flags;
import unnamed.Logger;

public final class WidgetUpdateWorker extends Worker {

    private final Context appContext;

    public WidgetUpdateWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
        this.appContext = context;
    }

    public static final Logger LOG = Logger.create("com/android/deskclock/appwidgets/utils/WidgetUpdateWorker");

    /**
     * ExistingWorkPolicy.KEEP means that while work with the same uniqueWorkName is still pending,
     * later calls are dropped rather than replacing it. Repeated calls within the delay therefore
     * collapse into one broadcast, and the first call's action wins.
     */
    public static final void enqueueUpdate(Context context, String uniqueWorkName, Class appWidgetProviderClass, String action) {
        Map linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("provider_class", appWidgetProviderClass.getName());
        // A null action is left out of the input, so doWork falls back to the default update
        // action.
        if (action != null) {
            linkedHashMap.put("action", action);
        }
        WorkManager scheduler = WorkManager.getInstance(context);
        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(WidgetUpdateWorker.class);
        builder.setInputData(new Data.Builder().putAll(linkedHashMap).build());
        // The delay is read from the flag when the work is enqueued, not when it runs.
        builder.setInitialDelay(Flags.INSTANCE.widgetUpdate().delayMillis(), TimeUnit.MILLISECONDS);
        scheduler.enqueueUniqueWork(uniqueWorkName, ExistingWorkPolicy.KEEP, builder.build());
    }

    public static final boolean isDelayedWidgetUpdateSupported(Context context) {
        if (!Flags.INSTANCE.widgetUpdate().enabled()) {
            return false;
        }
        // In direct boot, before the user unlocks, this returns false and logs the reason, so
        // callers should not schedule delayed work.
        UserManager systemService = context.getSystemService(UserManager.class);
        if (!systemService.isUserUnlocked()) {
            LOG.atInfo().withInjectedLogSite("com/android/deskclock/appwidgets/utils/WidgetUpdateWorker$Companion", "isDelayedWidgetUpdateSupported", 89, "WidgetUpdateWorker.kt").log("Delayed widget update not supported because user is locked (direct boot).");
            return false;
        }
        return true;
    }

    @Override
    public final Result doWork() {
        // A missing class name returns failure, which WorkManager does not retry.
        String providerClassName = getInputData().getString("provider_class");
        if (providerClassName == null) {
            LOG.atError().withInjectedLogSite("com/android/deskclock/appwidgets/utils/WidgetUpdateWorker", "doWork", 46, "WidgetUpdateWorker.kt").log("Provider class name is null");
            return Result.failure();
        }
        String action = getInputData().getString("action");
        try {
            Class<?> cls = Class.forName(providerClassName);
            // Only BroadcastReceiver subclasses can receive the broadcast sent below. Any other
            // class, for example an Activity, is logged and ends in failure.
            if (!BroadcastReceiver.class.isAssignableFrom(cls)) {
                LOG.atError().withInjectedLogSite("com/android/deskclock/appwidgets/utils/WidgetUpdateWorker", "doWork", 61, "WidgetUpdateWorker.kt").log("Provider class is not a BroadcastReceiver: %s", providerClassName);
                return Result.failure();
            }
            Context context = appContext;
            Intent intent = new Intent(context, cls);
            if (action == null) {
                action = "com.android.deskclock.UPDATE_APP_WIDGET";
            }
            intent.setAction(action);
            // FLAG_RECEIVER_FOREGROUND lets the receiver run at foreground priority.
            intent.addFlags(Intent.FLAG_RECEIVER_FOREGROUND);
            context.sendBroadcast(intent);
            return Result.success();
        } catch (ClassNotFoundException e) {
            LOG.atError().withCause(e).withInjectedLogSite("com/android/deskclock/appwidgets/utils/WidgetUpdateWorker", "doWork", 56, "WidgetUpdateWorker.kt").log("Provider class not found: %s", providerClassName);
            return Result.failure();
        }
    }
}
