/*
 * Turns shortcut requests into intents for the timer screens: codes 301 and 302 open an existing
 * timer, and 304 creates a timer or opens timer setup. Every outcome ends in exactly one callback
 * call, with the intent to launch or with null when there is nothing to launch or the request is
 * rejected. URI query parameters drive the choices, and the "ui" parameter together with
 * intentFactory decides between the Titan activities and the DeskClock timers tab. timerModel
 * handles lookup and creation, and clock supplies "now" for expiry-based remaining time.
 */
package unnamed;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.android.deskclock.DeskClock;
import com.android.deskclock.HandleUris;
import com.android.deskclock.timer.TitanCreateTimerActivity;
import com.android.deskclock.timer.TitanViewTimersActivity;

import com.google.common.base.Strings;

import java.util.Arrays;
import java.util.UUID;

public final class TimerActionHandler implements ShortcutIntentProvider {
    private static final Logger2 logger;
    private final Context context;
    private final Clock clock;
    private final ClearcutEventTrackerImpl clearcutEventTracker;
    private final SharedHolder intentFactory;
    private final TimerModel timerModel;

    public TimerActionHandler(final Context context, final Clock clock, final ClearcutEventTrackerImpl clearcutEventTracker, final SharedHolder intentFactory, final TimerModel timerModel) {
        Intrinsics.checkNotNullParameter(clock, "clock");
        Intrinsics.checkNotNullParameter(clearcutEventTracker, "clearcutEventTracker");
        Intrinsics.checkNotNullParameter(timerModel, "timerModel");
        this.context = context;
        this.clock = clock;
        this.clearcutEventTracker = clearcutEventTracker;
        this.intentFactory = intentFactory;
        this.timerModel = timerModel;
    }

    @Override
    public final boolean canHandle(final int n) {
        boolean b = true;
        // Only the codes 301, 302 and 304 are accepted; this matches the branches in handle.
        if (n != 301 && n != 302 && n != 304) {
            b = false;
        }
        return b;
    }

    @Override
    public final void handle(final int n, final Uri uri, final ShortcutRequest shortcutRequest, final Function1 callback) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        // Codes 301 and 302 go to the view branch in the final else; 304 creates; any other code
        // answers null at once.
        if (n != 301 && n != 302) {
            if (n != 304) {
                callback.invoke(null);
                return;
            }
            // Source 7 is logged before validation, so requests that are rejected later are still
            // counted.
            this.clearcutEventTracker.logAlarmSource(7, shortcutRequest.eventSource);
            // "ui" defaults to "headless" for creation but to "deskclock" for viewing.
            final String stringQueryParam = ClockUtils.getStringQueryParam(uri, "ui", "headless");
            // -1 marks a missing length, which opens the setup UI instead of creating a timer.
            final long length = UriUtils.getLongQueryParam(uri, "length", -1L);
            final String message = Strings.nullToEmpty(uri.getQueryParameter("message"));
            // Lengths below 1000 ms other than -1, such as 0 or 500, are rejected; 1000 and above
            // go on to direct creation.
            if (length < 1000L) {
                if (length != -1L) {
                    logger.atSevere().withInjectedLogSite("com/android/deskclock/timer/handler/TimerActionHandler", "handleCreateTimer", 143, "TimerActionHandler.kt").log("Illegal timer length: %d", length);
                    callback.invoke(null);
                    return;
                }
                if (HandleUris.isTitanUi(this.intentFactory, stringQueryParam)) {
                    // FLAG_ACTIVITY_NEW_TASK is needed when starting from a
                    // non-activity context.
                    callback.invoke(TitanCreateTimerActivity.createIntent(this.context, message, shortcutRequest.eventSource).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
                else {
                    // Outside the Titan UI, the timers tab is selected before DeskClock launches
                    // with the setup flag and message extras.
                    final InteractionType tabSwitchSource = shortcutRequest.tabSwitchSource;
                    ClockRegistry.INSTANCE.selectTab(TabType.TIMERS, tabSwitchSource);
                    final Intent intent = DeskClock.createIntent(this.context, shortcutRequest.launchOptions);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("com.android.deskclock.action.TIMER_SETUP", true);
                    intent.putExtra("android.intent.extra.alarm.MESSAGE", message);
                    callback.invoke(intent);
                }
                return;
            }
            // expiryTime is optional; when present it must parse as a long, or the request is
            // rejected.
            final String queryParameter = uri.getQueryParameter("expiryTime");
            final long noExpiry = 0L;
            long expiryTime = noExpiry;
            if (queryParameter != null) {
                final Long longOrNull = StringsKt.toLongOrNull(queryParameter);
                if (longOrNull == null) {
                    logger.atSevere().withInjectedLogSite("com/android/deskclock/timer/handler/TimerActionHandler", "handleCreateTimer$<anonymous>", 173, "TimerActionHandler.kt").log("Illegal expiry time: %s", queryParameter);
                    callback.invoke(null);
                    return;
                }
                expiryTime = longOrNull;
            }
            final String queryParameter2 = uri.getQueryParameter("timerStatus");
            // Only "Started", "Reset" or no status is accepted; no status leads to
            // TimerState.RESET below.
            if (queryParameter2 != null && !Intrinsics.areEqual(queryParameter2, "Started") && !Intrinsics.areEqual(queryParameter2, "Reset")) {
                logger.atSevere().withInjectedLogSite("com/android/deskclock/timer/handler/TimerActionHandler", "handleCreateTimer", 187, "TimerActionHandler.kt").log("Unsupported timer status change: %s", queryParameter2);
                callback.invoke(null);
                return;
            }
            final UUID uuidParameter = UuidHelpers.getUuidParameter(uri);
            // A UUID that is already in use is rejected, so replaying the same request cannot
            // create a second timer.
            if (this.timerModel.getTimerByUuid(uuidParameter) != null) {
                logger.atSevere().withInjectedLogSite("com/android/deskclock/timer/handler/TimerActionHandler", "handleCreateTimer", 195, "TimerActionHandler.kt").log("Timer already exists with UUID %s", uuidParameter);
                callback.invoke(null);
                return;
            }
            TimerState timerState;
            if (Intrinsics.areEqual(queryParameter2, "Started")) {
                timerState = TimerState.RUNNING;
            }
            else {
                timerState = TimerState.RESET;
            }
            // deleteAfterUse and updateRecentTimers both default to true when the parameter is
            // absent.
            final boolean booleanQueryParameter = uri.getBooleanQueryParameter("deleteAfterUse", true);
            final boolean booleanQueryParameter2 = uri.getBooleanQueryParameter("updateRecentTimers", true);
            Timer2 created;
            if (booleanQueryParameter2) {
                created = this.timerModel.createTimerAndUpdateRecents(uuidParameter, timerState, length, message, booleanQueryParameter);
            }
            else {
                created = this.timerModel.createTimer(uuidParameter, timerState, length, message, booleanQueryParameter);
            }
            // Source 4 is logged only when the created timer is running, that is when the status
            // was "Started".
            if (created.isRunning()) {
                this.clearcutEventTracker.logAlarmSource(4, shortcutRequest.eventSource);
            }
            if (queryParameter != null) {
                // Remaining time is the expiry minus the current time: an expiry 90000 ms ahead
                // gives 90000, and a past expiry gives a negative value.
                this.timerModel.updateTimer(created.setRemainingTime(expiryTime - this.clock.now().toEpochMilli()));
            }
            final boolean booleanQueryParameter3 = uri.getBooleanQueryParameter("displayAfterCreate", false);
            // The Titan UI takes precedence; otherwise the timers tab opens on the new timer only
            // when displayAfterCreate is true, which defaults to false.
            if (HandleUris.isTitanUi(this.intentFactory, stringQueryParam)) {
                callback.invoke(TitanViewTimersActivity.createIntent(this.context, shortcutRequest.eventSource).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
            else if (booleanQueryParameter3) {
                final InteractionType tabSwitchSource2 = shortcutRequest.tabSwitchSource;
                ClockRegistry.INSTANCE.selectTab(TabType.TIMERS, tabSwitchSource2);
                final Intent intent2 = DeskClock.createIntent(this.context, shortcutRequest.launchOptions);
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent2.putExtra("com.android.deskclock.extra.TIMER_ID", created.id);
                callback.invoke(intent2);
            }
            else {
                callback.invoke(null);
            }
        }
        else {
            // The id is tried first as an int id, then as a UUID; "42" looks up id 42, while "abc"
            // fails both, because UUID.fromString throws and that is caught, so no timer is
            // selected.
            final String timerIdParam = UriUtils.getIdParam(uri);
            Timer2 timer;
            if (timerIdParam != null) {
                final Integer intOrNull = StringsKt.toIntOrNull(timerIdParam);
                if (intOrNull != null) {
                    timer = this.timerModel.getTimerById(intOrNull);
                }
                else {
                    UUID fromString;
                    try {
                        fromString = UUID.fromString(timerIdParam);
                    }
                    catch (IllegalArgumentException ex) {
                        fromString = null;
                    }
                    Timer2 byUuid;
                    if (fromString != null) {
                        byUuid = this.timerModel.getTimerByUuid(fromString);
                    }
                    else {
                        byUuid = null;
                    }
                    timer = byUuid;
                }
            }
            else {
                timer = null;
            }
            final String stringQueryParam2 = ClockUtils.getStringQueryParam(uri, "ui", "deskclock");
            if (HandleUris.isTitanUi(this.intentFactory, stringQueryParam2)) {
                int[] ids;
                // With no matching timer, an empty id array is passed to the Titan view intent.
                if (timer == null) {
                    ids = new int[0];
                }
                else {
                    ids = new int[]{timer.id};
                }
                callback.invoke(TitanViewTimersActivity.createIntent(this.context, shortcutRequest.eventSource, Arrays.copyOf(ids, ids.length)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
            else {
                final InteractionType tabSwitchSource3 = shortcutRequest.tabSwitchSource;
                ClockRegistry.INSTANCE.selectTab(TabType.TIMERS, tabSwitchSource3);
                final Intent intent3 = DeskClock.createIntent(this.context, shortcutRequest.launchOptions);
                intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The TIMER_ID extra is added only when a timer matched; otherwise DeskClock opens
                // the timers tab alone.
                if (timer != null) {
                    intent3.putExtra("com.android.deskclock.extra.TIMER_ID", timer.id);
                }
                callback.invoke(intent3);
            }
        }
    }

    static {
        logger = Logger2.create("com/android/deskclock/timer/handler/TimerActionHandler");
    }
}
