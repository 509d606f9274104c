/*
 * Dismisses one alarm instance named by a URI, off the main thread. computeInBackground finds the
 * alarm from the URI's id parameter. It takes the instance from an optional instance path segment,
 * or else uses the alarm's next instance. DataModel then moves it to PREDISMISSED when upcoming,
 * or to DISMISSED otherwise. onResult then calls the callback with null whatever the outcome.
 */
package unnamed;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.net.Uri;

import com.android.deskclock.HandleUris;

import java.util.Optional;

import java.util.List;

final class DismissAlarmInstanceTask extends BackgroundTask {
    private final Uri uri;
    private final ShortcutRequest instanceRef;
    final AlarmActionHandler actionHandler;
    private final Function1 callback;

    public DismissAlarmInstanceTask(AlarmActionHandler actionHandler, Uri uri, ShortcutRequest instanceRef, Function1 filter) {
        super(actionHandler.context);
        this.actionHandler = actionHandler;
        this.uri = uri;
        this.instanceRef = instanceRef;
        this.callback = filter;
    }

    @Override // unnamed.BackgroundTask
    public final Object computeInBackground() {
        Uri uri = this.uri;
        // An unparseable URI skips all work. onResult still calls the callback.
        Alarm2 parseId = HandleUris.findAlarm(UriUtils.getIdParam(uri));
        if (parseId != null) {
            List<String> pathSegments = uri.getPathSegments();
            long instanceIdValue;
            // The id is read from the fourth segment only when the third is "instance". Segments
            // a, 12, instance, 42 give 42. A non-numeric fourth segment, or any other shape, gives
            // -1, which selects the next instance.
            if (pathSegments.size() >= 4 && Intrinsics.areEqual(pathSegments.get(2), "instance")) {
                String instanceSegment = pathSegments.get(3);
                Long instanceId = StringsKt.toLongOrNull(instanceSegment);
                if (instanceId != null) {
                    instanceIdValue = instanceId;
                } else {
                    instanceIdValue = -1L;
                }
            } else {
                instanceIdValue = -1L;
            }
            AlarmInstance2 instance;
            if (instanceIdValue == -1L) {
                instance = parseId.findNextInstance();
            } else {
                instance = parseId.findInstanceById(instanceIdValue);
            }
            // A missing or already predismissed instance is left alone. SCHEDULED and BLACKOUT
            // instances are only logged.
            if (instance != null && !instance.isPredismissed()) {
                AlarmState3 state = instance.state;
                if (state == AlarmState3.SCHEDULED || state == AlarmState3.BLACKOUT) {
                    AlarmActionHandler.TAG.atWarning().withInjectedLogSite("com/android/deskclock/alarms/handler/AlarmActionHandler$DismissAlarmInstanceTask", "doInBackground", 172, "AlarmActionHandler.kt").log("Cannot dismiss alarm in state: %s", state);
                } else {
                    // Event 5 is logged for an upcoming instance and 6 otherwise, along with the
                    // request's action type, before any state change.
                    int event = true != instance.isUpcoming() ? 6 : 5;
                    AlarmActionHandler actionHandler = this.actionHandler;
                    NotificationActionType actionType = instanceRef.actionType;
                    actionHandler.clearcutEventTracker.logAlarmEventSource(event, actionType);
                    DataModel model = DataModel.INSTANCE;
                    AlarmState3 alarmState3;
                    if (instance.isUpcoming()) {
                        alarmState3 = AlarmState3.PREDISMISSED;
                    } else {
                        alarmState3 = AlarmState3.DISMISSED;
                    }
                    // Fully dismissing a firing instance while the startup flag is on first
                    // fetches provider settings through LazyValueTask mode 0 on the main thread.
                    // The result is read right after runOnMainThread returns, so that call must
                    // have run the task by then. checkNotNull throws when the ringtone URI maps to
                    // no RingtoneType.
                    if (alarmState3 == AlarmState3.DISMISSED && instance.isFiring() && StartupFlagsFacade.isStartupEnabled()) {
                        RingtoneType forUri = RingtoneType.fromUri(instance.getRingtoneUri());
                        Intrinsics.checkNotNull(forUri);
                        LazyValueTask action = new LazyValueTask(forUri, 0);
                        model.runOnMainThread(action);
                        Object result = action.result;
                        long currentMillis = actionHandler.clock.currentTimeMillis();
                        // A special cue at the current time records a missed reason on the
                        // instance instead, and handleAlarmAction is skipped.
                        if (result != null && ((MusicPlaybackStatus) result).isSpecialCueAt(currentMillis)) {
                            model.updateAlarm(parseId, instance, Optional.of(MissedReason.forSetting(AlarmIssueReason.PIXIES_WHERE_IS_MY_MIND)));
                            return null;
                        }
                    }
                    model.handleAlarmAction(parseId, instance, alarmState3);
                }
            }
        }
        return null;
    }

    @Override // unnamed.BackgroundTask
    public final void onResult(Object obj) {
        this.callback.invoke(null);
    }
}
