package unnamed;

import android.net.Uri;

import java.time.Instant;

import java.util.UUID;

/**
 * Holds one alarm's settings in public fields, which are filled field by field before something
 * else reads them. The setters reject null for the blackout range, message, weekdays, creation and
 * update instants, and external UUID, and they range-check the time. Direct assignment to a field
 * skips all of those checks. Hour and minute start at 0, and the UUID and both instants start
 * null.
 */
public final class RecurringEventBuilder {
    public boolean enabled;
    public DeviceType deviceType;
    public UUID externalUuid;
    public Instant createdTime;
    public Instant lastUpdatedTime;
    public String workflowId;
    public int hour;
    public int minute;
    public String message;
    public String title;
    public Uri ringtone;
    public String workflowLabel;
    public String workflowData;
    public boolean vibrate;
    public boolean skipped;
    public boolean pending;
    public AlarmDays weekdays;
    public AlarmDateRange blackout;

    /**
     * These defaults give weekdays, blackout and message a non-null value before any setter runs.
     * createdTime, lastUpdatedTime and externalUuid still begin null until their setters are
     * called.
     */
    public RecurringEventBuilder() {
        this.weekdays = AlarmDays.NO_DAYS;
        this.blackout = Alarm2.NO_REPEAT;
        this.message = "";
        this.deviceType = DeviceType.PHONE;
    }

    public final void setBlackout(final AlarmDateRange blackout) {
        if (blackout == null) {
            throw new IllegalArgumentException("blackout cannot be null");
        }
        this.blackout = blackout;
    }

    public final void setCreatedTime(final Instant createdTime) {
        Checks.checkArgument(createdTime != null, "createdTime cannot be null");
        this.createdTime = createdTime;
    }

    public final void setExternalUuid(final UUID externalUuid) {
        Checks.checkArgument(externalUuid != null, "externalUUID cannot be null");
        this.externalUuid = externalUuid;
    }

    public final void setLastUpdatedTime(final Instant lastUpdatedTime) {
        Checks.checkArgument(lastUpdatedTime != null, "lastUpdatedTime cannot be null");
        this.lastUpdatedTime = lastUpdatedTime;
    }

    public final void setMessage(final String message) {
        if (message == null) {
            throw new IllegalArgumentException("message cannot be null");
        }
        this.message = message;
    }

    /**
     * Both parts are checked before either is stored, so a bad minute also leaves the previous
     * hour unchanged. Example: setTime(12, 60) throws, and hour and minute keep their old values.
     */
    public final void setTime(final int hour, final int minute) {
        if (hour < 0 || hour > 23) {
            throw new IllegalArgumentException(CommonUtils.suffixInt(hour, "Invalid hour: "));
        }
        if (minute < 0 || minute > 59) {
            throw new IllegalArgumentException(CommonUtils.suffixInt(minute, "Invalid minute: "));
        }
        this.hour = hour;
        this.minute = minute;
    }

    public final void setWeekdays(final AlarmDays weekdays) {
        if (weekdays == null) {
            throw new IllegalArgumentException("weekdays cannot be null");
        }
        this.weekdays = weekdays;
    }

    public final void setWorkflow(final String workflowLabel, final String workflowData) {
        // Label and data must be both set or both absent.
        if ((workflowLabel == null) ^ (workflowData == null)) {
            throw new IllegalArgumentException(CommonUtils.join4(workflowData, workflowLabel, "Invalid workflow pair; label: ", ", data: "));
        }
        // Passing null for both label and data passes the check and clears a pair that was set
        // earlier.
        this.workflowLabel = workflowLabel;
        this.workflowData = workflowData;
    }
}
