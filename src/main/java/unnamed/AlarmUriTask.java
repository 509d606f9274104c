/*
 * Turns an alarm URI into a stored alarm. The constructor logs a notification event, then reads
 * the hour, minute, ringtone, UI mode, blackout range and workflow pair from the query and checks
 * them, throwing IllegalArgumentException on bad values. computeInBackground queries DataModel
 * with those settings plus days, message and vibrate. It then creates a new alarm, returns a match
 * whose enabled flag agrees with the request, or falls back to the first match. onResult opens
 * TitanViewAlarmActivity for the resulting alarm only when HandleUris.isTitanUi accepts the stored
 * UI mode.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.android.deskclock.HandleUris;
import com.android.deskclock.alarms.TitanViewAlarmActivity;

import java.time.Instant;
import java.util.Collection;
import java.util.Optional;

import java.util.List;
import java.util.UUID;

public final class AlarmUriTask extends BackgroundTask {
    private final Clock clock;
    private final SharedHolder resourceHolder;
    private final int minute;
    private final Uri alarmUri;
    private final UUID uuid;
    private final int hour;
    private final Uri ringtone;
    private final String uiMode;
    private final AlarmDateRange blackout;
    private final String workflowLabel;
    private final String workflowData;

    public AlarmUriTask(Context context,
                        SharedHolder Resources,
                        DefaultRingtone defaultRingtone,
                        Clock clock,
                        Uri alarmUri,
                        NotificationSourceType eventInfo,
                        ClearcutEventTrackerImpl eventLogger) {
        super(context);
        this.clock = clock;
        resourceHolder = Resources;
        this.alarmUri = alarmUri;
        // The UUID taken from the URI is used only when a new alarm is built, as its external
        // UUID.
        uuid = UuidHelpers.getUuidParameter(alarmUri);
        MessageBuilder createBuilder = ClockNotificationLog.DEFAULT_INSTANCE.newBuilderForType();
        ClockNotificationLog clockNotificationLog = (ClockNotificationLog) createBuilder.editInstance();
        // The event is logged as soon as the task is constructed, before any parameter is checked,
        // so it is recorded even when a later check throws.
        clockNotificationLog.payload = 1;
        clockNotificationLog.payloadCase_ = 1;
        ((ClockNotificationLog) createBuilder.editInstance()).priority = eventInfo.getNumber();
        eventLogger.logNotificationEvent((ClockNotificationLog) createBuilder.build());
        // A missing parameter yields -1, so an absent hour fails the 0 to 23 range check just as
        // hour=24 does.
        this.hour = ClockUtils.getIntQueryParam(alarmUri, "hour", -1);
        int parsedHour = this.hour;
        if (parsedHour < 0 || parsedHour > 23) {
            throw new IllegalArgumentException(CommonUtils.appendInt(parsedHour, "Invalid hour: "));
        }
        this.minute = ClockUtils.getIntQueryParam(alarmUri, "minute", -1);
        int parsedMinute = this.minute;
        if (parsedMinute < 0 || parsedMinute > 59) {
            throw new IllegalArgumentException(CommonUtils.appendInt(parsedMinute, "Invalid minute: "));
        }
        this.ringtone = RingtoneUtils.getRingtoneOrDefault(alarmUri, defaultRingtone.getDefaultUri());
        // Defaults to "headless" when the URI has no ui parameter. The value is used only in
        // onResult.
        this.uiMode = ClockUtils.getStringQueryParam(alarmUri, "ui", "headless");
        this.blackout = BlackoutParser.parse(alarmUri, null, null);
        this.workflowLabel = ClockUtils.getStringQueryParam(alarmUri, "workflowLabel", null);
        this.workflowData = ClockUtils.getStringQueryParam(alarmUri, "workflowData", null);
        // Label and data must be both present or both absent. Two nulls pass, but one without the
        // other throws.
        if ((this.workflowLabel == null) != (this.workflowData == null)) {
            throw new IllegalArgumentException(CommonUtils.join4(this.workflowData, this.workflowLabel, "Invalid workflow pair; label: ", ", data: "));
        }
    }

    @Override
    protected final Object computeInBackground() {
        Uri uri = this.alarmUri;
        AlarmDays parseDaysOfWeek = AlarmDateFormats.parseDaysOfWeek(uri, AlarmDays.NONE);
        String stringQueryParam = ClockUtils.getStringQueryParam(uri, "message", "");
        boolean booleanQueryParameter = uri.getBooleanQueryParameter("vibrate", true);
        Uri ringtoneUri = this.ringtone;
        AlarmDateRange alarmDateRange = this.blackout;
        DataModel dataModel = DataModel.INSTANCE;
        int hour = this.hour;
        int minute = this.minute;
        // Days default to none, message to the empty string and vibrate to true, while blackout
        // and ringtone come from the constructor.
        List queryAlarms = dataModel.queryAlarms(hour, minute, parseDaysOfWeek, alarmDateRange, stringQueryParam, booleanQueryParameter, ringtoneUri);
        // The enabled flag is not a match criterion. It only chooses among the matches or sets the
        // state of a newly built alarm.
        boolean enabled = uri.getBooleanQueryParameter("enabled", true);
        if (queryAlarms.isEmpty()) {
            Instant now = this.clock.instant();
            RecurringEventBuilder alarm = new RecurringEventBuilder();
            alarm.setExternalUuid(this.uuid);
            alarm.enabled = enabled;
            alarm.setTime(hour, minute);
            alarm.setWeekdays(parseDaysOfWeek);
            alarm.setBlackout(alarmDateRange);
            alarm.setMessage(stringQueryParam);
            alarm.vibrate = booleanQueryParameter;
            alarm.ringtone = ringtoneUri;
            alarm.setWorkflow(this.workflowLabel, this.workflowData);
            // deleteAfterUse defaults to true and is stored in the builder's skipped field.
            alarm.skipped = uri.getBooleanQueryParameter("deleteAfterUse", true);
            alarm.setCreatedTime(now);
            alarm.setLastUpdatedTime(now);
            return dataModel.createAlarm(alarm);
        }
        // When there are matches, the first one already in the requested enabled state is returned
        // unchanged.
        Optional optional = queryAlarms.stream().filter(new AlarmEnabledPredicate(enabled)).findFirst();
        if (optional.isPresent()) {
            Alarm2 matchingAlarm = (Alarm2) optional.get();
            Logger2 log = HandleUris.log;
            return matchingAlarm;
        }
        // Reaching here means no match had the requested state. If enabled was requested, the
        // first match goes through dismissAlarm; otherwise it is returned as is.
        Alarm2 alarm2 = (Alarm2) queryAlarms.get(0);
        return enabled ? dataModel.dismissAlarm(alarm2) : alarm2;
    }

    @Override
    public final void onResult(Object alarm2) {
        Alarm2 alarm = (Alarm2) alarm2;
        if (HandleUris.isTitanUi(this.resourceHolder, this.uiMode)) {
            Context context = getContext();
            context.startActivity(TitanViewAlarmActivity.createIntent(context, alarm.alarmId));
        }
    }
}
