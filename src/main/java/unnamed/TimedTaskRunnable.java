package unnamed;
import kotlin.jvm.internal.Intrinsics;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.CrossProfileApps;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.hardware.display.ColorDisplayManager;
import android.os.UserManager;
import android.text.TextUtils;
import android.view.View;


import java.time.Duration;
import java.util.Collection;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

/**
 * Runs one of several unrelated tasks chosen by type. The target must be the class that type casts
 * it to, or run throws ClassCastException. Any type not listed hands the target to
 * WearableAlarmSyncModel.onDataChanged as a DataEvent.
 */
public final class TimedTaskRunnable implements Runnable {
    private final int type;
    public final Object target;

    @Override
    public final void run() {
        switch (this.type) {
            case 1: {
                BedtimeModelImpl impl = (BedtimeModelImpl) target;
                Context appContext = impl.context;
                Logger2 logger = BedtimeDao.instance;
                try {
                    ColorDisplayManager colorMgr = appContext.getSystemService(ColorDisplayManager.class);
                    // The saturation path needs both the permission and the service. Without
                    // either, the task logs and falls through to the provider call below.
                    if (!BedtimeDao.hasColorTransformPermission(appContext) || colorMgr == null) {
                        BedtimeDao.instance.atInfo()
                                .withInjectedLogSite("com/android/deskclock/bedtime/impl/BedtimeDAO", "startDeviceGrayscaleOverride", 336, "BedtimeDAO.java")
                                .log("ColorDisplayManager is not supported or permission CONTROL_DISPLAY_COLOR_TRANSFORMS is not granted");
                    } else {
                        // 100 is full saturation, which cancels a grayscale effect. Returning here
                        // skips the provider call.
                        colorMgr.setSaturationLevel(100);
                        return;
                    }
                } catch (Throwable t) {
                    // Any failure on the saturation path also falls through to the provider call.
                    LogHelper.logWithCause(BedtimeDao.instance.atSevere(), "Failed to override screen grayscale effect", "com/android/deskclock/bedtime/impl/BedtimeDAO", "startDeviceGrayscaleOverride", '\u0157', "BedtimeDAO.java", t);
                }
                // Fall back to the legacy Digital Wellbeing API.
                try {
                    Context context = appContext;
                    ContentResolver resolver = context.getContentResolver();
                    ContentResolver cr = resolver;
                    // A RuntimeException from the provider call is only logged, so this task never
                    // throws from here.
                    cr.call(BedtimeDao.store, "start_screen_effects_override", null, null);
                } catch (RuntimeException e) {
                    LogHelper.logWithCause(BedtimeDao.instance.atSevere(), "Failed to call DWB legacy start_screen_effects_override API", "com/android/deskclock/bedtime/impl/BedtimeDAO", "startDeviceGrayscaleOverrideByDwbLegacyApi", '\u0164', "BedtimeDAO.java", e);
                }
                break;
            }
            case 4: {
                ClockAppComponent app = (ClockAppComponent) target;
                app.getAlarmStore();
                break;
            }
            case 5: {
                WorkProfileController controller = (WorkProfileController) target;
                Context ctx = controller.context;
                UserManager um = ctx.getSystemService(UserManager.class);
                // On the system user, components are re-enabled. Elsewhere they are disabled only
                // on a work profile that has another reachable profile and no timers.
                boolean isPrimary = um.isSystemUser();
                if (isPrimary) {
                    PackageManager pm = ctx.getPackageManager();
                    Set<Class> state = (Set<Class>) controller.componentClasses;
                    for (Class cls : state) {
                        try {
                            ComponentName name = new ComponentName(ctx, cls);
                            int setting = pm.getComponentEnabledSetting(name);
                            if (setting == 0) {
                                WorkProfileController.LOG.atInfo()
                                        .withInjectedLogSite("com/android/deskclock/controller/WorkProfileController", "enableOwnerProfileComponents", 267, "WorkProfileController.java")
                                        .log("Component %s enablement state is default, skipping.", cls.getName());
                                continue;
                            }
                            WorkProfileController.LOG.atInfo()
                                    .withInjectedLogSite("com/android/deskclock/controller/WorkProfileController", "enableOwnerProfileComponents", 271, "WorkProfileController.java")
                                    .log("Enabling component %s", cls.getName());
                            // Enabled state with DONT_KILL_APP, so the app keeps running while the
                            // change is applied.
                            pm.setComponentEnabledSetting(name, 1, 1);
                        } catch (Throwable e3) {
                            WorkProfileController.LOG.atSevere()
                                    .withCause(e3)
                                    .withInjectedLogSite("com/android/deskclock/controller/WorkProfileController", "enableOwnerProfileComponents", 275, "WorkProfileController.java")
                                    .log("Failed to disable manifest component for class %s", cls.getName());
                        }
                    }
                } else {
                    boolean workProfile = controller.profileState.isWorkProfile();
                    if (!workProfile) {
                        WorkProfileController.LOG.atInfo()
                                .withInjectedLogSite("com/android/deskclock/controller/WorkProfileController", "maybeDisableWorkProfileComponents", 238, "WorkProfileController.java")
                                .log("Not running on work profile, skipping.");
                    } else {
                        CrossProfileApps crossProfileApps = controller.context.getSystemService(CrossProfileApps.class);
                        boolean hasOwner = !crossProfileApps.getTargetUserProfiles().isEmpty();
                        if (hasOwner) {
                            List timers = DataModel.INSTANCE.getTimers();
                            ArrayList list = new ArrayList<>(timers);
                            boolean isEmpty = list.isEmpty();
                            if (isEmpty) {
                                controller.disableWorkProfileComponents();
                            }
                        }
                    }
                }
                break;
            }
            case 7: {
                CityManager city = (CityManager) target;
                city.reloadIfStale();
                break;
            }
            case 8: {
                MusicProviderRequestQueue queue = (MusicProviderRequestQueue) target;
                Session session = queue.currentRequest.api;
                Logger2 logVar = MusicProviderRequestQueue.LOG;
                logVar.atSevere().withInjectedLogSite("com/android/deskclock/data/MusicProviderRequestQueue", "timeoutCurrentRequest", 341, "MusicProviderRequestQueue.java").log("request type %s Timeout occurred processing %s", session, queue.currentRequest);
                int which;
                // Maps command ordinal to event code: 0→4, 1→6, 2→7, 3→5, and anything else to 2.
                switch (queue.currentRequest.command.ordinal()) {
                    case 0: {
                        which = 4;
                        break;
                    }
                    case 1: {
                        which = 6;
                        break;
                    }
                    case 2: {
                        which = 7;
                        break;
                    }
                    case 3: {
                        which = 5;
                        break;
                    }
                    default: {
                        which = 2;
                        break;
                    }
                }
                int logProviderType = RingtoneUtils.toCode(session);
                Analytics analytics = queue.analytics;
                MusicModelDelegate delegate = queue.delegate;
                MusicSource source = delegate.provider.source;
                Intrinsics.checkNotNullParameter(source, "musicProvider");
                // 6 is the state code logged for a timeout.
                int intStateCode = 6;
                analytics.logMusicEvent(source, which, intStateCode, 0, logProviderType, 0);
                switch (queue.currentRequest.command.ordinal()) {
                    case 0: {
                        // A connect timeout requests a disconnect instead of finishing the request
                        // here.
                        delegate.onDisconnectRequested(queue.currentRequest.api);
                        break;
                    }
                    case 1: {
                        queue.currentRequest.callbacks.onPlayFailed(queue.currentRequest.uri);
                        queue.finishCurrentRequest();
                        break;
                    }
                    case 2: {
                        queue.currentRequest.callbacks.onStopFailed(queue.currentRequest.uri);
                        queue.finishCurrentRequest();
                        break;
                    }
                    case 3: {
                        // A disconnect that times out is treated as impossible and throws.
                        throw new IllegalStateException("Disconnect request somehow timed out");
                    }
                    default: {
                        break;
                    }
                }
                break;
            }
            case 9: {
                MusicProviderRequestQueue queue = (MusicProviderRequestQueue) target;
                Runnable runnable = queue.timeoutRunnable;
                // The 60-second timeout is armed before dispatch, so it covers every command.
                queue.handler.postDelayed(runnable, 60000L);
                Session session = queue.currentRequest.api;
                int logProviderType = RingtoneUtils.toCode(session);
                MusicModelDelegate delegate = queue.delegate;
                MusicSource source = delegate.provider.source;
                int connectionState = delegate.providerStatus.stateOf(session);
                queue.requestStartTime = queue.clock.now();
                switch (queue.currentRequest.command.ordinal()) {
                    case 0: {
                        // Connection states are 1, 2 (set while connecting) and 3 (connected).
                        // Connecting from 3 finishes at once, from 1 moves to 2 and asks the
                        // delegate, and from 2 throws.
                        if (connectionState == 3) {
                            queue.finishCurrentRequest();
                        } else if (connectionState == 1) {
                            delegate.setProviderStatus(delegate.providerStatus.withState(session, 2));
                            delegate.onConnectRequested(queue.currentRequest.api);
                        } else {
                            throw new IllegalStateException("Attempted to connect while connection is CONNECTING");
                        }
                        break;
                    }
                    case 1: {
                        queue.analytics.logMusicPlayback(source, logProviderType, 6);
                        // Playing needs state 3, otherwise error 13. If the clock's own playback
                        // is already playing, the request fails with 12 instead of interrupting
                        // it.
                        if (connectionState != 3) {
                            queue.finishCurrentRequestWithError(13);
                        } else {
                            MusicPlaybackStatus playbackStatus = delegate.playbackState;
                            boolean isFromClock = playbackStatus.isFromClock;
                            boolean isPlaying = playbackStatus.isPlaying;
                            if (isFromClock && isPlaying) {
                                queue.finishCurrentRequestWithError(12);
                            } else {
                                PlayMusicRequest playMusicRequest = queue.currentRequest.request;
                                SessionLog sessionLog = queue.sessionLog;
                                sessionLog.logRequest(3, playMusicRequest.priority, playMusicRequest.uri, 0);
                                delegate.onPlayRequest(playMusicRequest);
                            }
                        }
                        break;
                    }
                    case 2: {
                        Analytics analytics = queue.analytics;
                        analytics.logMusicPlayback(source, logProviderType, 7);
                        if (connectionState != 3) {
                            queue.finishCurrentRequestWithError(13);
                        } else {
                            MusicPlaybackStatus playbackStatus = delegate.playbackState;
                            boolean isFromClock = playbackStatus.isFromClock;
                            boolean isPlaying = playbackStatus.isPlaying;
                            // The delegate is asked to stop only when the clock's own playback is
                            // playing. Otherwise the request reports stopped and finishes at once.
                            if (isFromClock && isPlaying) {
                                delegate.onStopRequest(queue.currentRequest.stopRequest);
                            } else {
                                Intrinsics.checkNotNullParameter(source, "musicProvider");
                                analytics.logMusicEvent(source, 7, 8, 0, logProviderType, 0);
                                queue.currentRequest.callbacks.onStopped(queue.currentRequest.uri);
                                queue.finishCurrentRequest();
                            }
                        }
                        break;
                    }
                    case 3: {
                        // Disconnecting from 1 finishes at once, from 3 asks the delegate, and
                        // from 2 throws.
                        if (connectionState == 1) {
                            queue.finishCurrentRequest();
                        } else if (connectionState == 3) {
                            delegate.onDisconnectRequested(queue.currentRequest.api);
                        } else {
                            throw new IllegalStateException("Attempted to disconnect while connection is CONNECTING");
                        }
                        break;
                    }
                    default: {
                        break;
                    }
                }
                break;
            }
            case 10: {
                WeatherManager weather = (WeatherManager) target;
                weather.notifyEvent(CitiesTrigger.HANDLER_CALLBACK);
                break;
            }
            case 11: {
                AlarmNotificationHelper helper = (AlarmNotificationHelper) target;
                // Each channel is created with a name and a string resource id. The bedtime and
                // firing channels come last.
                helper.createChannel("Timers v2", 2132018556);
                helper.createChannel("Workflows v2", 2132018383);
                helper.createChannel("Stopwatch v2", 2132018467);
                helper.createChannel("Missed Alarms v2", 2132018044);
                helper.createChannel("Snoozed Alarms v2", 2132018449);
                helper.createChannel("Upcoming Alarms v2", 2132018571);
                helper.createBedtimeChannel();
                helper.createFiringChannel();
                break;
            }
            case 12: {
                Notification notification = (Notification) target;
                PendingIntent pendingIntent = notification.contentIntent;
                // The notification must carry a contentIntent, or this throws.
                pendingIntent.cancel();
                break;
            }
            case 13: {
                ProviderSectionViewHolder view = (ProviderSectionViewHolder) target;
                // Made visible before the progress animation starts, so the first animated frame
                // is shown.
                view.progressView.setVisibility(View.VISIBLE);
                view.progressDrawable.start();
                break;
            }
            case 14: {
                Supplier2 s = (Supplier2) target;
                s.get();
                break;
            }
            case 15: {
                StopwatchLapFragment fragment = (StopwatchLapFragment) target;
                StopwatchHelper stopwatch = fragment.getState();
                // Total time is read once, so every row shows the same total.
                long total = stopwatch.getTotalTime();
                List laps = fragment.laps;
                Iterator iterator = laps.iterator();
                while (true) {
                    boolean hasNext = iterator.hasNext();
                    if (!hasNext) break;
                    Object lap = iterator.next();
                    LapViewHolder holder = (LapViewHolder) lap;
                    StopwatchTimeFormatter stateHolder = holder.owner.durationFormatter;
                    // The lap column uses subtractBaseLap on that same total.
                    long subtractBaseLap = holder.subtractBaseLap(total);
                    Duration ofMillis = Duration.ofMillis(subtractBaseLap);
                    Intrinsics.checkNotNullExpressionValue(ofMillis, "ofMillis(...)");
                    String formatTotalTime = stateHolder.formatTotalTime(ofMillis);
                    holder.lapTimeView.setText(formatTotalTime);
                    Duration duration = Duration.ofMillis(total);
                    Intrinsics.checkNotNullExpressionValue(duration, "ofMillis(...)");
                    formatTotalTime = stateHolder.formatTotalTime(duration);
                    holder.totalTimeView.setText(formatTotalTime);
                }
                break;
            }
            default: {
                WearableAlarmSyncModel.onDataChanged((com.google.android.gms.wearable.CapabilityInfo) target);
            }
        }
    }

    /**
     * The target is stored without a null check.
     */
    public TimedTaskRunnable(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    /**
     * The view must be non-null.
     */
    public TimedTaskRunnable(ProviderSectionViewHolder obj, int type) {
        this.type = type;
        Objects.requireNonNull(obj);
        this.target = obj;
    }
}
