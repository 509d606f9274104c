/*
 * Creates or reuses an alarm from an alarm-setting intent and reports the result to the calling
 * activity. The constructor keeps the hour and minute it is given and reads the skip-UI and
 * ringtone extras. computeInBackground reads the message, days and vibrate extras and queries
 * DataModel with them and Alarm2.NO_REPEAT. It builds a new alarm when nothing matches, or passes
 * the first match to dismissAlarm, logs an event in either case and returns the next instance.
 * onResult opens the alarm list unless skip UI was requested, then shows a toast and reports
 * success.
 */
package unnamed;

import com.android.deskclock.R;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.format.DateFormat;
import android.widget.Toast;

import com.android.deskclock.DeskClock;
import com.android.deskclock.HandleSetApiCalls;

import com.google.common.primitives.Ints;

import java.time.Instant;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

public final class CreateAlarmTask extends BackgroundTask {
    private final int hour;
    private final Clock clock;
    private final Activity activity;
    private final int minute;
    private final ClearcutEventTrackerImpl eventLogger;
    private final StateHolder formatter;
    private final Intent intent;
    private final boolean skipUi;
    private final Uri ringtone;

    public CreateAlarmTask(
            Activity activity,
            Intent intent,
            int defaultHour,
            int defaultMinute,
            ClearcutEventTrackerImpl eventLogger,
            Clock clock,
            StateHolder formatter) {
        super(activity);
        this.intent = intent;
        hour = defaultHour;
        minute = defaultMinute;
        this.activity = activity;
        this.eventLogger = eventLogger;
        this.clock = clock;
        this.formatter = formatter;
        // Read once at construction. Both the skipped flag of a new alarm and whether onResult
        // opens the UI depend on it.
        skipUi = intent.getBooleanExtra("android.intent.extra.alarm.SKIP_UI", false);
        String stringExtra = intent.getStringExtra("android.intent.extra.alarm.RINGTONE");
        // A missing or empty extra picks the default ringtone, the literal "silent" picks the
        // silent ringtone, and any other text is parsed as a URI.
        ringtone = Checks.isNullOrEmpty(stringExtra) ? DefaultRingtone.DEFAULT_URI : "silent".equals(stringExtra) ? SilentRingtone.URI : Uri.parse(stringExtra);
    }

    @Override
    protected final Object computeInBackground() {
        Intent intent = this.intent;
        String s = HandleSetApiCalls.getMessage(intent);
        AlarmDays parseAlarmIntentData;
        // The days extra may arrive as an Integer ArrayList or as an int array. The list form is
        // tried first, and a missing extra or one of neither type gives AlarmDays.NONE.
        if (!intent.hasExtra("android.intent.extra.alarm.DAYS")) {
            parseAlarmIntentData = AlarmDays.NONE;
        } else {
            ArrayList<Integer> dayList = intent.getIntegerArrayListExtra("android.intent.extra.alarm.DAYS");
            if (dayList != null) {
                // Ints.toArray unboxes the list so both forms reach fromCalendarDays as the same
                // int array of calendar day numbers.
                parseAlarmIntentData = AlarmDays.fromCalendarDays(Ints.toArray(dayList));
            } else {
                int[] dayArray = intent.getIntArrayExtra("android.intent.extra.alarm.DAYS");
                if (dayArray != null) {
                    parseAlarmIntentData = AlarmDays.fromCalendarDays(dayArray);
                } else {
                    parseAlarmIntentData = AlarmDays.NONE;
                }
            }
        }
        boolean booleanExtra = intent.getBooleanExtra("android.intent.extra.alarm.VIBRATE", true);
        int hour = this.hour;
        int minute = this.minute;
        Uri uri = ringtone;
        DataModel dataModel = DataModel.INSTANCE;
        List queryAlarms = dataModel.queryAlarms(hour, minute, parseAlarmIntentData, Alarm2.NO_REPEAT, s, booleanExtra, uri);
        // The event source is read from the intent, defaulting to OTHER_INTENT, and is logged as
        // the priority in both branches below.
        NotificationSourceType parseBedtimeEventSource = ClockHelpers.parseBedtimeEventSource(ClockHelpers.getAlarmEventSource(intent), NotificationSourceType.OTHER_INTENT);
        Alarm2 createAlarm;
        if (queryAlarms.isEmpty()) {
            UUID uuid = UuidHelpers.newUuid();
            Instant now = clock.instant();
            RecurringEventBuilder alarm = new RecurringEventBuilder();
            alarm.setExternalUuid(uuid);
            alarm.enabled = true;
            alarm.setTime(hour, minute);
            alarm.setWeekdays(parseAlarmIntentData);
            alarm.setMessage(s);
            alarm.vibrate = booleanExtra;
            alarm.ringtone = uri;
            // Only a one-shot alarm created with skip UI gets the skipped flag. A repeating alarm
            // keeps it false whatever the extra says.
            alarm.skipped = !parseAlarmIntentData.isRepeating() && skipUi;
            alarm.setCreatedTime(now);
            alarm.setLastUpdatedTime(now);
            createAlarm = dataModel.createAlarm(alarm);
            ClearcutEventTrackerImpl clearcutEventTrackerImpl = eventLogger;
            MessageBuilder createBuilder = ClockNotificationLog.DEFAULT_INSTANCE.newBuilderForType();
            ClockNotificationLog clockNotificationLog = (ClockNotificationLog) createBuilder.editInstance();
            // Event 1 is logged for a newly created alarm. The reuse branch below logs event 2
            // with the same source.
            clockNotificationLog.payload = 1;
            clockNotificationLog.payloadCase_ = 1;
            ((ClockNotificationLog) createBuilder.editInstance()).priority = parseBedtimeEventSource.getNumber();
            clearcutEventTrackerImpl.logNotificationEvent((ClockNotificationLog) createBuilder.build());
        } else {
            // An existing match is not duplicated. The first match goes through dismissAlarm, and
            // its result is the alarm whose next instance is returned.
            createAlarm = dataModel.dismissAlarm((Alarm2) queryAlarms.get(0));
            ClearcutEventTrackerImpl clearcutEventTrackerImpl = eventLogger;
            MessageBuilder createBuilder = ClockNotificationLog.DEFAULT_INSTANCE.newBuilderForType();
            ClockNotificationLog clockNotificationLog = (ClockNotificationLog) createBuilder.editInstance();
            clockNotificationLog.payload = 2;
            clockNotificationLog.payloadCase_ = 1;
            ((ClockNotificationLog) createBuilder.editInstance()).priority = parseBedtimeEventSource.getNumber();
            clearcutEventTrackerImpl.logNotificationEvent((ClockNotificationLog) createBuilder.build());
        }
        // onResult receives the next instance rather than the alarm, because it needs the
        // instance's alarm id and calendar time.
        return createAlarm.findNextInstance();
    }

    @Override
    public final void onResult(Object alarmInstance2) {
        boolean skipUi = this.skipUi;
        AlarmInstance2 alarmInstance = (AlarmInstance2) alarmInstance2;
        if (!skipUi) {
            ClockRegistry.INSTANCE.selectTab(TabType.ALARMS, HandleSetApiCalls.tabSelectionSource);
            // The extra makes the list
            // open with this alarm expanded.
            activity.startActivity(new Intent(activity, DeskClock.class).putExtra("com.android.deskclock.extra.EXPANDED_ALARM_ID", alarmInstance.alarmId).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        Activity activity = this.activity;
        Calendar calendar = alarmInstance.getCalendar();
        // Milliseconds until the instance fires, measured against the system clock here rather
        // than the injected Clock.
        long timeInMillis = calendar.getTimeInMillis() - System.currentTimeMillis();
        StateHolder stateHolder = formatter;
        String formatDurationShort = DisplayUtils.formatElapsed(activity, timeInMillis);
        Toast ok = Toast.makeText(activity, formatDurationShort, Toast.LENGTH_LONG);
        // Any toast still held from an earlier call is cancelled and replaced, so only the newest
        // one is visible.
        Toast toast = ToastHolder.toast;
        if (toast != null) {
            toast.cancel();
        }
        ToastHolder.toast = ok;
        ok.show();
        // Success is reported whether or not the UI was opened, with the instance time in the
        // device's time format.
        HandleSetApiCalls.reportSuccess(activity, activity.getString(R.string.alarm_created_message, DateFormat.getTimeFormat(activity).format(calendar.getTime())));
    }
}
