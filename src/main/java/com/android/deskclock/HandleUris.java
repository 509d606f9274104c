/*
 * Turns clock-app deep links into actions on alarms, timers, the stopwatch, bedtime and a routines
 * promo, and then finishes at once without showing anything of its own. onCreate takes the data
 * URI from the launching intent and hands it to handleUri. handleUri matches the URI against the
 * static UriMatcher table filled in the static block and branches on the match code. A
 * multi-action link is split into its action paths, and every one of them is checked against the
 * same table before any of them runs through handleUri again. Any IllegalArgumentException thrown
 * along the way makes the result RESULT_CANCELED; otherwise the result is RESULT_OK. The static
 * helpers build PendingIntents that point back at this activity with such links, and parse query
 * parameters shared with other link handlers.
 */
package com.android.deskclock;

import unnamed.ClockUtils;
import unnamed.Utils;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.UriMatcher;
import android.net.Uri;
import android.os.Bundle;

import com.android.deskclock.bedtime.BedtimeScheduleActivity;
import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import unnamed.Alarm2;
import unnamed.AppController;
import unnamed.PendingIntents;
import unnamed.AlarmUtils;
import unnamed.ClockFacade;
import unnamed.AlarmUriTask;
import unnamed.DeleteAlarmAction;
import unnamed.DismissAlarmTask;
import unnamed.EditAlarmAction;
import unnamed.EventCategory;
import unnamed.Logger;
import unnamed.Logger2;
import unnamed.DataModel;
import unnamed.UriUtils;
import unnamed.RoutinePromoAction;
import unnamed.SnoozeAlarmAction;
import unnamed.TabType;
import unnamed.ClockRegistry;
import unnamed.Timer2;
import unnamed.TimerModel;
import unnamed.ActionSource;
import unnamed.InteractionType;
import unnamed.NotificationActionType;
import unnamed.NotificationSourceType;
import unnamed.TimerState;
import unnamed.Weekdays;
import unnamed.UserAction;
import unnamed.ShowAlarmTask;
import unnamed.BedtimeModelImpl;
import unnamed.ClearcutEventTrackerImpl;
import unnamed.Clock;
import unnamed.DefaultRingtone;
import unnamed.HandleUrisComponent;
import unnamed.HandleUrisDelegate;
import unnamed.SharedHolder;
import unnamed.StopwatchModel;

public final class HandleUris extends HandleUrisComponent {
    /**
     * Used by onCreate to log links that could not be handled, together with the exception.
     */
    public static final Logger LOG = new Logger("HandleUris");
    public static final Logger2 log = Logger2.create("com/android/deskclock/HandleUris");
    private static final String uriPrefix = new Uri.Builder()
            .scheme("clock-app").authority("com.google.android.deskclock").toString();
    /**
     * Starts with NO_MATCH at the root, so a URI that reaches no registered node matches as -1,
     * which handleUri sends to its default case.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    /**
     * Match codes grouped by feature in hundreds: 1xx alarms, 2xx alarm instances, 3xx timers, 4xx
     * stopwatch, 5xx bedtime, 6xx promos. The switches only need the codes to be distinct.
     */
    private static final int HOME = 1;
    private static final int MULTI_ACTION = 2;
    private static final int ALARMS = 101;
    private static final int ALARM_EDIT = 102;
    private static final int ALARM_CREATE = 103;
    private static final int ALARM_DELETE = 104;
    private static final int ALARM_SNOOZE = 201;
    private static final int ALARM_DISMISS = 202;
    private static final int TIMERS = 301;
    private static final int TIMER_EDIT = 302;
    private static final int TIMER_CREATE = 303;
    private static final int TIMER_DELETE = 304;
    private static final int STOPWATCH = 401;
    private static final int STOPWATCH_START = 402;
    private static final int STOPWATCH_PAUSE = 403;
    private static final int STOPWATCH_RESET = 404;
    private static final int STOPWATCH_SAVE_LAP = 405;
    private static final int BEDTIME_VIEW = 501;
    private static final int BEDTIME_EDIT = 502;
    private static final int ROUTINES = 601;

    // Injected (SwitchRunnable id 13).
    public Clock clock;
    /**
     * Collaborators read only by handleUri: clock, eventLogger, timerNotifier and dataService are
     * passed into the alarm tasks, and stopwatchController runs the stopwatch actions. Each must
     * be set before a link that uses it is handled.
     */
    public ClearcutEventTrackerImpl eventLogger;
    public BedtimeModelImpl bedtimeController;
    public StopwatchModel stopwatchController;
    public DefaultRingtone dataService;
    public SharedHolder timerNotifier;
    public HandleUrisDelegate handleUrisDelegate;

    /**
     * Tries the text as a numeric row id first and looks it up by id; any non-numeric text is
     * parsed as a UUID and looked up by uuid. For example, "42" looks up id 42, while
     * "123e4567-e89b-12d3-a456-426614174000" looks up by uuid. Text that is neither a number nor a
     * UUID makes UUID.fromString throw IllegalArgumentException to the caller, and a null id
     * returns null.
     */
    public static Alarm2 findAlarm(String id) {
        if (id != null) {
            try {
                return DataModel.INSTANCE.getAlarmById(Long.parseLong(id));
            } catch (NumberFormatException e) {
                return DataModel.INSTANCE.getAlarmByUuid(UUID.fromString(id));
            }
        }
        return null;
    }

    /**
     * Whether a link's ui parameter asks for the large-screen ("titan") views and this device has
     * a large screen (smallest width of 600dp or more); the device holder holds the app context.
     */
    public static boolean isTitanUi(SharedHolder device, String ui) {
        // The literal comes first in the comparison, so a null ui yields false without reading the
        // configuration.
        return "titan".equals(ui)
                && ((Context) device.value).getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** Opens the alarms (alarm/view): the slices' alarm rows send it. */
    public static PendingIntent getShowAlarmsIntent(Context context) {
        return getLinkIntent(context, Uri.parse(uriPrefix).buildUpon().path("alarm/view").build());
    }

    /** Opens the timers (timer/view): the timer slice sends it. */
    public static PendingIntent getShowTimersIntent(Context context) {
        return getLinkIntent(context, Uri.parse(uriPrefix).buildUpon().path("timer/view").build());
    }

    /**
     * Creates and starts the timer set up on the timer slice of uuid, with the length picked there
     * (timer/create?length=..&uuid=..&timerStatus=Started).
     */
    public static PendingIntent getStartTimerIntent(Context context, UUID uuid) {
        // The length is whatever the slice model holds as pending for this uuid. The TIMER_CREATE
        // branch of handleUri rejects anything below 1000, so a slice with no usable length
        // produces a link that is cancelled.
        final long length = AppController.INSTANCE.dataModel.sliceModel.getPendingTimerLength(uuid);
        return getLinkIntent(context, Uri.parse(uriPrefix).buildUpon().path("timer/create")
                .appendQueryParameter("length", String.valueOf(length))
                .appendQueryParameter("uuid", uuid.toString())
                .appendQueryParameter("timerStatus", "Started").build());
    }

    /**
     * An explicit ACTION_VIEW intent back to this activity, carrying the link as its data. Intent
     * equality includes the data, so each distinct link gets its own PendingIntent even though the
     * request code is always 0. FLAG_UPDATE_CURRENT refreshes an existing PendingIntent for the
     * same link. NEW_TASK is needed because the PendingIntent can be sent from outside an
     * activity.
     */
    private static PendingIntent getLinkIntent(Context context, Uri link) {
        return PendingIntents.getActivity(context, 0, new Intent(Intent.ACTION_VIEW, link, context, HandleUris.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Normalises the second path segment. A number comes back in canonical decimal form ("007"
     * gives "7"), a UUID comes back in UUID.toString form, and anything else gives null. For
     * example, "timer/view" has the segments [timer, view], and "view" is neither a number nor a
     * UUID, so the result is null. A path with fewer than two segments, such as "alarm", also
     * gives null.
     */
    private static String getIdSegment(Uri uri) {
        if (uri.getPathSegments().size() < 2) {
            return null;
        }

        String id = uri.getPathSegments().get(1);
        try {
            return String.valueOf(Long.parseLong(id));
        } catch (NumberFormatException e) {
            try {
                return UUID.fromString(id).toString();
            } catch (IllegalArgumentException ex) {
                return null;
            }
        }
    }

    /**
     * Three cases: no ringtone parameter returns defaultValue, the word "silent" returns
     * ClockUtils.emptyUri, and any other text is parsed as a URI as is.
     */
    public static Uri getRingtoneUri(Uri uri, Uri defaultValue) {
        final String ringtone = ClockUtils.getStringQueryParam(uri, "ringtone", null);
        if (ringtone == null) {
            return defaultValue;
        } else if ("silent".equals(ringtone)) {
            return ClockUtils.emptyUri;
        } else {
            return Uri.parse(ringtone);
        }
    }

    /**
     * A uuid parameter that is present but malformed throws IllegalArgumentException. Inside
     * handleUri, onCreate turns that into RESULT_CANCELED.
     */
    public static UUID parseUuid(Uri uri) {
        final String uuid = ClockUtils.getStringQueryParam(uri, "uuid", null);
        return uuid == null ? null : UUID.fromString(uuid);
    }

    /**
     * Each repeated dayOfWeek value fills one slot, in the order given. For example,
     * dayOfWeek=Monday&dayOfWeek=Friday gives [Calendar.MONDAY, Calendar.FRIDAY], that is [2, 6].
     * Names are matched case-sensitively, and an unrecognised name leaves 0 in its slot. An absent
     * parameter returns defaultValue.
     */
    public static Weekdays parseDaysOfWeek(Uri uri, Weekdays defaultValue) {
        final List<String> dayParam = uri.getQueryParameters("dayOfWeek");
        if (dayParam == null || dayParam.isEmpty()) {
            return defaultValue;
        } else {
            final int[] daysArray = new int[dayParam.size()];
            for (int i = 0; i < daysArray.length; i++) {
                switch (dayParam.get(i)) {
                    case "Sunday":
                        daysArray[i] = Calendar.SUNDAY;
                        break;
                    case "Monday":
                        daysArray[i] = Calendar.MONDAY;
                        break;
                    case "Tuesday":
                        daysArray[i] = Calendar.TUESDAY;
                        break;
                    case "Wednesday":
                        daysArray[i] = Calendar.WEDNESDAY;
                        break;
                    case "Thursday":
                        daysArray[i] = Calendar.THURSDAY;
                        break;
                    case "Friday":
                        daysArray[i] = Calendar.FRIDAY;
                        break;
                    case "Saturday":
                        daysArray[i] = Calendar.SATURDAY;
                        break;
                }
            }
            return Weekdays.of(daysArray);
        }
    }

    /**
     * Runs on the main thread from onCreate, and for multi-action links it calls itself once per
     * action. It signals an unusable link only by throwing IllegalArgumentException;
     * NumberFormatException is a subclass of it, so number parsing failures are reported the same
     * way.
     */
    private void handleUri(Uri uri) {
        // A null URI (an intent with no data) becomes -1, matches no case, and ends in the default
        // case's exception.
        final int type = uri == null ? -1 : uriMatcher.match(uri);
        switch (type) {
            case HOME:
                AlarmUtils.dispatch(
                        EventCategory.APP,
                        UserAction.SHOW, "Deep Link");
                // The analytics event is sent before the main activity opens; the launch itself
                // carries no extras.
                startActivity(new Intent(this, DeskClock.class));
                return;

            case MULTI_ACTION: {
                // Returns every value of the repeated action parameter, in order, and an empty
                // list when it is absent.
                final List<String> actions = uri.getQueryParameters("action");
                if (actions.isEmpty()) {
                    throw new IllegalArgumentException("Multi-action has no actions: " + uri);
                }

                // Verify all the actions are recognized before running any of them.
                final List<Uri> actionUris = new ArrayList<>(actions.size());
                for (String action : actions) {
                    final Uri actionUri = Uri.parse(uriPrefix + action);

                    switch (actionUri == null ? -1 : uriMatcher.match(actionUri)) {
                        case HOME:
                        case ALARMS:
                        case ALARM_EDIT:
                        case ALARM_CREATE:
                        case ALARM_DELETE:
                        case ALARM_SNOOZE:
                        case ALARM_DISMISS:
                        case TIMERS:
                        case TIMER_EDIT:
                        case TIMER_CREATE:
                        case TIMER_DELETE:
                        case STOPWATCH:
                        case STOPWATCH_START:
                        case STOPWATCH_PAUSE:
                        case STOPWATCH_RESET:
                        case STOPWATCH_SAVE_LAP:
                            // Bedtime and routines codes are not in this list, so they fall to the
                            // default case, and a single such action rejects the whole
                            // multi-action link before anything runs.
                            actionUris.add(actionUri);
                            break;

                        case MULTI_ACTION:
                            throw new IllegalArgumentException("Cannot nest multi-action uris");

                        default:
                            throw new IllegalArgumentException("Unsupported uri: " + actionUri);
                    }
                }

                // Run the verified actions in order.
                final int actionUriCount = actionUris.size();
                for (int i = 0; i < actionUriCount; i++) {
                    // Checks done while an action runs, such as an unknown timer id, can still
                    // throw here. In that case the earlier actions stay done and the later ones
                    // are skipped.
                    handleUri(actionUris.get(i));
                }
                return;
            }

            // Alarm URIs:
            // alarm/create
            // alarm/view
            // alarm/{id}/view
            // alarm/{id}/delete
            // alarm/{id}/edit
            // alarm/{id}/instance/{time}/snooze
            // alarm/{id}/instance/{time}/dismiss
            case ALARMS:
            case ALARM_EDIT:
            case ALARM_CREATE:
            case ALARM_DELETE: {
                // Create is handled before the id is parsed because its path carries no id;
                // AlarmUriTask receives the whole URI and reads its parameters itself.
                if (type == ALARM_CREATE) {
                    final Context appContext = getApplicationContext();
                    new AlarmUriTask(appContext, timerNotifier, dataService, clock, uri,
                            NotificationSourceType.DEEP_LINK, eventLogger).execute();
                    return;
                }

                // Null for the bare "alarm" and "alarm/view" paths, which have no id;
                // ShowAlarmTask receives that null.
                final String idSegment = getIdSegment(uri);
                switch (type) {
                    case ALARMS: {
                        final Context viewAppContext = getApplicationContext();
                        new ShowAlarmTask(viewAppContext, idSegment, NotificationSourceType.DEEP_LINK,
                                eventLogger, timerNotifier).execute();
                        return;
                    }

                    case ALARM_EDIT: {
                        final Context editAppContext = getApplicationContext();
                        new EditAlarmAction(editAppContext, idSegment, uri).execute();
                        return;
                    }

                    case ALARM_DELETE: {
                        final Context deleteAppContext = getApplicationContext();
                        new DeleteAlarmAction(deleteAppContext, idSegment).execute();
                        return;
                    }

                    default:
                        throw new IllegalArgumentException("Unsupported type: " + type);
                }
            }

            case ALARM_DISMISS:
            case ALARM_SNOOZE: {
                final List<String> uriPathSegments = uri.getPathSegments();

                final String idSegment = getIdSegment(uri);
                // Segment 3 is the instance time in alarm/{id}/instance/{time}/...; the "#"
                // pattern guarantees it is digits. For example, alarm/7/instance/360000/snooze
                // gives the id "7" and the time 360000. A digit string too long for a long still
                // throws NumberFormatException, which onCreate catches.
                final long instectTimeMills = Long.parseLong(uriPathSegments.get(3));

                switch (type) {
                    case ALARM_SNOOZE:
                        final Context snoozeAppContext = getApplicationContext();
                        new SnoozeAlarmAction(snoozeAppContext, uri, idSegment, instectTimeMills)
                                .execute();
                        return;

                    case ALARM_DISMISS:
                        final Context snoozeDismissAppContext = getApplicationContext();
                        new DismissAlarmTask(snoozeDismissAppContext, clock, idSegment, instectTimeMills,
                                NotificationActionType.DEEP_LINK, eventLogger)
                                .execute();
                        return;

                    default:
                        throw new IllegalArgumentException("Unsupported type: " + type);
                }
            }

            // Timer URIs:
            // timer/create?length={length}
            //             &message={label}
            //             &expiryTime={expiry}
            //             &deleteAfterUse={true|false}
            //             &timerStatus={status}
            //             &uuid={uuid}
            // timer/view
            // timer/{id}/view
            // timer/{id}/delete
            // timer/{id}/edit?length={length}
            //                &message={label}
            //                &remainingTime={remaining}
            //                &timerStatus={status}
            case TIMERS:
            case TIMER_EDIT:
            case TIMER_CREATE:
            case TIMER_DELETE: {
                if (type == TIMER_CREATE) {
                    AlarmUtils.logTimerEvent(UserAction.CREATE, "Deep Link");

                    // Get timer duration.
                    final long length = UriUtils.getLongQueryParam(uri, "length", -1L);
                    if (length < 1000) {
                        throw new IllegalArgumentException("Illegal timer length: " + length);
                    }

                    // Get timer expiry.
                    final String expiryParam = uri.getQueryParameter("expiryTime");
                    // expiryTime is an absolute wall-clock time in milliseconds. It is applied
                    // after creation as the difference from now; for example, an expiry 30000 ms
                    // after now adds 30000. A bad value throws here, before any timer is created.
                    long expiryMillis = 0;
                    if (expiryParam != null) {
                        try {
                            expiryMillis = Long.parseLong(expiryParam);
                        } catch (NumberFormatException e) {
                            String valueOf = String.valueOf(expiryParam);
                            throw new IllegalArgumentException(valueOf.length() != 0 ?
                                    "Illegal expiry time: ".concat(valueOf) :
                                    new String("Illegal expiry time: "));
                        }
                    }

                    // Get timer label.
                    final String label = Strings.nullToEmpty(uri.getQueryParameter("message"));

                    // Create timer.
                    final boolean deleteAfterUse = uri.getBooleanQueryParameter("deleteAfterUse",
                            true);

                    // The status is validated before createTimer so that an unsupported value,
                    // such as "Paused", creates nothing. "Reset" is accepted but leads to no
                    // further call below.
                    final String timerStatus = uri.getQueryParameter("timerStatus");
                    if (timerStatus != null) {
                        switch (timerStatus) {
                            case "Started":
                            case "Reset":
                                break;
                            default:
                                String valueOf = String.valueOf(timerStatus);
                                throw new IllegalArgumentException(valueOf.length() != 0 ?
                                        "Unsupported timer status change: ".concat(valueOf) :
                                        new String("Unsupported timer status change: "));
                        }
                    }

                    // Null when the link carries no uuid, and createTimer receives that null.
                    final UUID uuid = parseUuid(uri);
                    Timer2 timer = ClockFacade.INSTANCE.createTimer(uuid, length, label,
                            deleteAfterUse);

                    // Only "Started" leads to a call here.
                    if (timerStatus != null) {
                        switch (timerStatus) {
                            case "Started":
                                AlarmUtils.logTimerEvent(UserAction.START, "Deep Link");
                                ClockFacade.INSTANCE.startTimer(timer);
                        }
                    }

                    if (expiryParam != null) {
                        final long currentTimeMillis = System.currentTimeMillis();
                        // Re-read by id so that addTimerDuration works on the model's current copy
                        // after the start above, not on the object createTimer returned.
                        timer = ClockFacade.INSTANCE.getTimerAt(timer.id);
                        ClockFacade.INSTANCE.addTimerDuration(timer, expiryMillis - currentTimeMillis);
                    }
                } else {
                    // Lookup of an existing timer for view, edit and delete. A normalised numeric
                    // id goes to getTimerAt. A number beyond int range fails Integer.parseInt,
                    // goes down the UUID path, and there UUID.fromString throws
                    // IllegalArgumentException.
                    Timer2 timer = null;

                    final String idParam = getIdSegment(uri);
                    if (idParam != null) {
                        try {
                            timer = ClockFacade.INSTANCE.getTimerAt(Integer.parseInt(idParam));
                        } catch (NumberFormatException e) {
                            // Not a numeric id; look the timer up by its uuid.
                            final ClockFacade facade = ClockFacade.INSTANCE;
                            final UUID uuid = UUID.fromString(idParam);
                            // The timer list is read only on the main looper; onCreate already
                            // runs there.
                            Utils.enforceMainLooper();
                            // A linear scan by uuid; if no timer matches, the timer stays null.
                            for (Timer2 candidate : TimerModel.INSTANCE.getTimers()) {
                                if (Objects.equals(uuid, candidate.uuid)) {
                                    timer = candidate;
                                    break;
                                }
                            }
                        }
                    }

                    switch (type) {
                        case TIMERS: {
                            // timer/view
                            ClockRegistry.INSTANCE.selectTab(TabType.TIMERS, InteractionType.DEEP_LINK);
                            final Intent intent = new Intent(HandleUris.this, DeskClock.class);
                            if (timer != null) {
                                // The timer id is added only when the link named an existing
                                // timer; "timer/view" gives a null id segment and opens the plain
                                // timers tab.
                                intent.putExtra("com.android.deskclock.extra.TIMER_ID", timer.id);
                            }
                            startActivity(intent);
                            break;
                        }

                        case TIMER_EDIT: {
                            // Timer identifier is a required field.
                            if (timer == null) {
                                throw new IllegalArgumentException("Unknown timer: " + uri);
                            }

                            // Determine queued actions on the existing timer.
                            // Status requested must be supported.
                            final String timerStatus = uri.getQueryParameter("timerStatus");
                            if (timerStatus != null) {
                                switch (timerStatus) {
                                    case "Started":
                                    case "Paused":
                                    case "Reset":
                                        break;
                                    default:
                                        String valueOf = String.valueOf(timerStatus);
                                        throw new IllegalArgumentException(valueOf.length() != 0 ?
                                                        "Unsupported timer status change: ".concat(valueOf) :
                                                        new String("Unsupported timer status change: "));
                                }
                            }

                            // Modify timer attributes.
                            final ClockFacade model = ClockFacade.INSTANCE;
                            // Each edit step below replaces timer with a fresh read from the
                            // model. The final check compares references, so UPDATE is logged
                            // whenever the last object is not the same reference as the one found
                            // here.
                            final Timer2 originalTimer = timer;

                            // Timer label (message) can be updated.
                            final String label = uri.getQueryParameter("message");
                            // Any present message, even an empty one, replaces the label; an
                            // absent one leaves it unchanged.
                            if (label != null) {
                                model.setTimerLabel(timer, label);
                                timer = model.getTimerAt(timer.id);
                            }

                            // Timer length can be updated; a reset timer also takes it as its
                            // remaining time.
                            final long currentTotalLength = timer.length;
                            // The current length is the default, so an absent length parameter
                            // skips this whole block.
                            final long requestedTotalLength = UriUtils.getLongQueryParam(uri,
                                    "length", currentTotalLength);
                            if (currentTotalLength != requestedTotalLength) {
                                Utils.enforceMainLooper();
                                final TimerModel timerManager = TimerModel.INSTANCE;
                                // The length is rebuilt only when the requested value exceeds
                                // 1000. For example, a running timer with length 60000 and
                                // remaining 20000 asked for 120000 gets length 120000 and keeps
                                // its old totalLength and its remaining 20000. A reset timer asked
                                // for 120000 gets 120000 as length, totalLength and remaining
                                // time.
                                if (timer.length != requestedTotalLength
                                        && requestedTotalLength > 1000L) {
                                    final long totalLength;
                                    final long remainingTime;
                                    if (timer.state == TimerState.RESET) {
                                        totalLength = requestedTotalLength;
                                        remainingTime = totalLength;
                                    } else {
                                        totalLength = timer.totalLength;
                                        remainingTime = timer.remainingTime;
                                    }
                                    timer = new Timer2(timer.clock, timer.id, timer.uuid, timer.state,
                                            timer.bootCount, requestedTotalLength, totalLength,
                                            timer.startedAt, timer.lastStartWallClockTime,
                                            timer.lastStartTime, remainingTime, timer.label,
                                            timer.deleteAfterUse, timer.notificationState);
                                }
                                // Called even when no new object was built above, for example when
                                // the requested length is 1000 or less; the timer is then re-read
                                // by id.
                                timerManager.updateTimer(timer);
                                timer = model.getTimerAt(timer.id);
                            }

                            // Timer remaining time can be updated.
                            final long currentRemainingTime = timer.remainingTime;
                            final long requestedRemainingTime = UriUtils.getLongQueryParam(uri,
                                    "remainingTime", currentRemainingTime);
                            if (currentRemainingTime != requestedRemainingTime) {
                                // The requested value itself is passed to addTimerDuration; it is
                                // not converted into a difference from currentRemainingTime.
                                model.addTimerDuration(timer, requestedRemainingTime);
                                timer = model.getTimerAt(timer.id);
                            }

                            if (originalTimer != timer) {
                                AlarmUtils.logTimerEvent(UserAction.UPDATE, "Deep Link");
                            }

                            // The status change is applied last, so it acts on the timer after all
                            // the attribute edits above.
                            if (timerStatus != null) {
                                switch (timerStatus) {
                                    case "Started":
                                        AlarmUtils.logTimerEvent(UserAction.START, "Deep Link");
                                        model.startTimer(timer);
                                        break;

                                    case "Paused":
                                        AlarmUtils.logTimerEvent(UserAction.PAUSE, "Deep Link");
                                        model.pauseTimer(timer);
                                        break;

                                    case "Reset":
                                        AlarmUtils.logTimerEvent(UserAction.RESET, "Deep Link");
                                        Utils.enforceMainLooper();
                                        // Reset goes through TimerModel directly with
                                        // ActionSource.DEEP_LINK, after the same main-looper check
                                        // that its other calls use.
                                        TimerModel.INSTANCE.resetTimer(timer, ActionSource.DEEP_LINK);
                                }
                            }

                            break;
                        }

                        case TIMER_DELETE: {
                            // Timer identifier is a required field.
                            if (timer == null) {
                                throw new IllegalArgumentException("Unknown timer: " + uri);
                            }

                            AlarmUtils.logTimerEvent(UserAction.DELETE, "Deep Link");
                            // Only an existing timer can be removed; a link with an unknown id was
                            // rejected above.
                            TimerModel.INSTANCE.removeTimer(timer);
                            break;
                        }

                        default:
                            throw new IllegalArgumentException("Unsupported type: " + type);
                    }
                }
                return;
            }

            case BEDTIME_VIEW:
            case BEDTIME_EDIT:
                // When the feature is disabled, both bedtime links throw, and onCreate reports
                // RESULT_CANCELED.
                if (!DataModel.INSTANCE.isBedtimeEnabled()) {
                    throw new IllegalArgumentException(
                            "Bedtime feature is not enabled on this build: " + type);
                }

                switch (type) {
                    case BEDTIME_VIEW: {
                        // bedtime/view
                        ClockRegistry.INSTANCE.selectTab(TabType.BEDTIME, InteractionType.DEEP_LINK);
                        final Intent intent = new Intent(this, DeskClock.class);
                        startActivity(intent);
                        break;
                    }

                    case BEDTIME_EDIT: {
                        // bedtime/edit
                        ClockRegistry.INSTANCE.selectTab(TabType.BEDTIME, InteractionType.DEEP_LINK);
                        // The bedtime tab is selected first, then the schedule editor opens
                        // instead of the main activity.
                        final Intent intent = new Intent(this, BedtimeScheduleActivity.class);
                        startActivity(intent);
                        break;
                    }

                    default:
                        throw new IllegalArgumentException("Unsupported type: " + type);
                }
                return;

            // Stopwatch URIs:
            // stopwatch/start
            // stopwatch/pause
            // stopwatch/reset
            // stopwatch/lap
            case STOPWATCH:
            case STOPWATCH_START:
            case STOPWATCH_PAUSE:
            case STOPWATCH_RESET:
            case STOPWATCH_SAVE_LAP: {
                switch (type) {
                    case STOPWATCH: {
                        // stopwatch/view
                        ClockRegistry.INSTANCE.selectTab(TabType.STOPWATCH, InteractionType.DEEP_LINK);
                        final Intent intent = new Intent(this, DeskClock.class);
                        startActivity(intent);
                        break;
                    }

                    case STOPWATCH_START:
                        AlarmUtils.logStopwatchEvent(UserAction.START, "Deep Link");
                        // The stopwatch actions change state without opening any screen; onCreate
                        // then finishes the activity.
                        stopwatchController.start();
                        break;

                    case STOPWATCH_PAUSE:
                        AlarmUtils.logStopwatchEvent(UserAction.PAUSE, "Deep Link");
                        stopwatchController.pause();
                        break;

                    case STOPWATCH_RESET:
                        AlarmUtils.logStopwatchEvent(UserAction.RESET, "Deep Link");
                        stopwatchController.reset();
                        break;

                    case STOPWATCH_SAVE_LAP:
                        AlarmUtils.logStopwatchEvent(UserAction.LAP, "Deep Link");
                        stopwatchController.addLap();
                        break;

                    default:
                        throw new IllegalArgumentException("Unsupported type: " + type);
                }
                return;
            }

            // Promo URIs:
            // promo/routines/view
            case ROUTINES: {
                final Context appContext = getApplicationContext();
                // The action is given the application context, which outlives this activity once
                // it finishes.
                new RoutinePromoAction(appContext).execute();
                return;
            }

            default:
                // Reached for -1 (a null or unmatched URI) and for any code that has no case
                // above.
                throw new IllegalArgumentException("Unsupported uri: " + uri);
        }
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Intent intent = getIntent();
        // A missing intent or missing data leads to a URI that matches nothing, so the link ends
        // as RESULT_CANCELED rather than throwing out of onCreate.
        final Uri uri = intent == null ? Uri.EMPTY : intent.getData();
        try {
            handleUri(uri);
            // Set only when handleUri returns normally. Exceptions other than
            // IllegalArgumentException are not caught here, but finish still runs.
            setResult(RESULT_OK);
        } catch (IllegalArgumentException e) {
            String valueOf = String.valueOf(intent);
            // The capacity is 23, the length of "Error handling intent: ", plus the length of the
            // intent's text.
            LOG.error(new StringBuilder(valueOf.length() + 23).append("Error handling intent: ")
                    .append(valueOf).toString(), e);
            setResult(RESULT_CANCELED);
        } finally {
            // Runs on every path, so this display-less activity never stays open.
            finish();
        }
    }

    static {
        uriMatcher.addURI("com.google.android.deskclock", null, HOME);
        uriMatcher.addURI("com.google.android.deskclock", "/view", HOME);
        uriMatcher.addURI("com.google.android.deskclock", "/multi", MULTI_ACTION);
        // UriMatcher tries a node's children in the order they were added. Registering "create"
        // before the "#" and "*" patterns lets the exact word win over the wildcard.
        uriMatcher.addURI("com.google.android.deskclock", "alarm/create", ALARM_CREATE);
        uriMatcher.addURI("com.google.android.deskclock", "alarm", ALARMS);
        uriMatcher.addURI("com.google.android.deskclock", "alarm/#", ALARMS);
        // "*" matches any single segment, so alarm/view already matches here, and with the same
        // code; later non-wildcard entries under alarm only add deeper paths.
        uriMatcher.addURI("com.google.android.deskclock", "alarm/*", ALARMS);
        uriMatcher.addURI("com.google.android.deskclock", "alarm/view", ALARMS);
        uriMatcher.addURI("com.google.android.deskclock", "alarm/#/view", ALARMS);
        uriMatcher.addURI("com.google.android.deskclock", "alarm/*/view", ALARMS);
        uriMatcher.addURI("com.google.android.deskclock", "alarm/#/edit", ALARM_EDIT);
        uriMatcher.addURI("com.google.android.deskclock", "alarm/*/edit", ALARM_EDIT);
        uriMatcher.addURI("com.google.android.deskclock", "alarm/#/delete", ALARM_DELETE);
        uriMatcher.addURI("com.google.android.deskclock", "alarm/*/delete", ALARM_DELETE);
        // The instance path without an action only shows alarms; snooze and dismiss require the
        // extra final segment.
        uriMatcher.addURI("com.google.android.deskclock", "alarm/#/instance/#", ALARMS);
        uriMatcher.addURI("com.google.android.deskclock", "alarm/*/instance/#", ALARMS);
        uriMatcher.addURI("com.google.android.deskclock", "alarm/#/instance/#/snooze", ALARM_SNOOZE);
        uriMatcher.addURI("com.google.android.deskclock", "alarm/*/instance/#/snooze", ALARM_SNOOZE);
        uriMatcher.addURI("com.google.android.deskclock", "alarm/#/instance/#/dismiss", ALARM_DISMISS);
        uriMatcher.addURI("com.google.android.deskclock", "alarm/*/instance/#/dismiss", ALARM_DISMISS);

        uriMatcher.addURI("com.google.android.deskclock", "timer/create", TIMER_CREATE);
        uriMatcher.addURI("com.google.android.deskclock", "timer", TIMERS);
        uriMatcher.addURI("com.google.android.deskclock", "timer/#", TIMERS);
        uriMatcher.addURI("com.google.android.deskclock", "timer/*", TIMERS);
        uriMatcher.addURI("com.google.android.deskclock", "timer/view", TIMERS);
        uriMatcher.addURI("com.google.android.deskclock", "timer/#/view", TIMERS);
        uriMatcher.addURI("com.google.android.deskclock", "timer/*/view", TIMERS);
        uriMatcher.addURI("com.google.android.deskclock", "timer/#/edit", TIMER_EDIT);
        uriMatcher.addURI("com.google.android.deskclock", "timer/*/edit", TIMER_EDIT);
        uriMatcher.addURI("com.google.android.deskclock", "timer/#/delete", TIMER_DELETE);
        uriMatcher.addURI("com.google.android.deskclock", "timer/*/delete", TIMER_DELETE);

        // Only these exact paths are registered; an unlisted stopwatch path matches nothing.
        uriMatcher.addURI("com.google.android.deskclock", "stopwatch", STOPWATCH);
        uriMatcher.addURI("com.google.android.deskclock", "stopwatch/view", STOPWATCH);
        uriMatcher.addURI("com.google.android.deskclock", "stopwatch/start", STOPWATCH_START);
        uriMatcher.addURI("com.google.android.deskclock", "stopwatch/pause", STOPWATCH_PAUSE);
        uriMatcher.addURI("com.google.android.deskclock", "stopwatch/reset", STOPWATCH_RESET);
        uriMatcher.addURI("com.google.android.deskclock", "stopwatch/lap", STOPWATCH_SAVE_LAP);

        // Register bedtime URIs
        uriMatcher.addURI("com.google.android.deskclock", "bedtime", BEDTIME_VIEW);
        uriMatcher.addURI("com.google.android.deskclock", "bedtime/view", BEDTIME_VIEW);
        uriMatcher.addURI("com.google.android.deskclock", "bedtime/edit", BEDTIME_EDIT);

        // Register Promo URI
        uriMatcher.addURI("com.google.android.deskclock", "promo/routines/view", ROUTINES);
    }
}
