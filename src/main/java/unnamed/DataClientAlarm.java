/*
 * Immutable value object holding one alarm as it is stored under the alarm_sync alarms path of the
 * Wearable DataLayer. Instances come from a local alarm through fromLocalAlarm, or from a DataItem
 * read back from the DataLayer through fromDataItem. Both feed the package-private create, which
 * fills in a missing ringtone and lowercases the device name before the constructor rejects any
 * null string. lastUpdatedTime drives the two ordering checks, one against local alarms and one
 * against other DataClient alarms, while equals, hashCode and toString cover every field.
 */
package unnamed;

import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;

import java.util.Objects;

import java.util.Locale;

public final class DataClientAlarm {

    public final String uuid;

    public final boolean enabled;

    public final int hour;

    public final int minute;

    /**
     * Holds the whole bit set from the local alarm's daysOfWeek.bits, not a single weekday number.
     */
    public final int dayOfWeek;

    /**
     * fromLocalAlarm stores an empty string here when the local alarm has no blackout start, since
     * the constructor refuses null.
     */
    public final String blackoutStart;

    public final String blackoutEnd;

    public final boolean wakeUp;

    public final boolean vibrate;

    /**
     * Never null when built through create, because a missing ringtone becomes the silent ringtone
     * URI string.
     */
    public final String ringtone;

    /**
     * Epoch milliseconds; fromDataItem yields 0 when the DataMap lacks the key.
     */
    public final long createdTime;

    public final long lastUpdatedTime;

    /**
     * Always lowercase when built through create, so "Watch" and "watch" are stored the same way.
     */
    public final String createdByDevice;

    /**
     * Empty string when the local alarm has no creating node; CreatedByNodePredicate matches
     * alarms on this value.
     */
    public final String createdByNode;

    public final String lastUpdatedByNode;

    /**
     * fromLocalAlarm always sets this to false.
     */
    public final boolean isDeleted;

    public DataClientAlarm(
        String uuid,
        boolean enabled,
        int hour,
        int minute,
        int dayOfWeek,
        String blackoutStart,
        String blackoutEnd,
        boolean wakeUp,
        boolean vibrate,
        String ringtone,
        long createdTime,
        long lastUpdatedTime,
        String createdByDevice,
        String createdByNode,
        String lastUpdatedByNode,
        boolean isDeleted
    ) {
        // Each reference field is checked just before it is assigned, so a string key missing from
        // a DataMap fails here with a message naming the field.
        if (uuid == null) {
            throw new NullPointerException("Null uuid");
        }
        this.uuid = uuid;
        this.enabled = enabled;
        this.hour = hour;
        this.minute = minute;
        this.dayOfWeek = dayOfWeek;
        if (blackoutStart == null) {
            throw new NullPointerException("Null blackoutStart");
        }
        this.blackoutStart = blackoutStart;
        if (blackoutEnd == null) {
            throw new NullPointerException("Null blackoutEnd");
        }
        this.blackoutEnd = blackoutEnd;
        this.wakeUp = wakeUp;
        this.vibrate = vibrate;
        if (ringtone == null) {
            throw new NullPointerException("Null ringtone");
        }
        this.ringtone = ringtone;
        this.createdTime = createdTime;
        this.lastUpdatedTime = lastUpdatedTime;
        if (createdByDevice == null) {
            throw new NullPointerException("Null createdByDevice");
        }
        this.createdByDevice = createdByDevice;
        if (createdByNode == null) {
            throw new NullPointerException("Null createdByNode");
        }
        this.createdByNode = createdByNode;
        if (lastUpdatedByNode == null) {
            throw new NullPointerException("Null lastUpdatedByNode");
        }
        this.lastUpdatedByNode = lastUpdatedByNode;
        this.isDeleted = isDeleted;
    }

    /**
     * Normalises inputs before construction: a null ringtone is replaced, but createdByDevice is
     * dereferenced directly, so a null device name throws NullPointerException here, before the
     * constructor's named checks.
     */
    static DataClientAlarm create(
        String uuid,
        boolean enabled,
        int hour,
        int minute,
        int dayOfWeek,
        String blackoutStart,
        String blackoutEnd,
        boolean wakeUp,
        boolean vibrate,
        String ringtone,
        long createdTime,
        long lastUpdatedTime,
        String createdByDevice,
        String createdByNode,
        String lastUpdatedByNode,
        boolean isDeleted
    ) {
        if (ringtone == null) {
            ringtone = SilentRingtone.URI.toString();
        }
        // Locale.US makes the lowercasing independent of the default locale; under a Turkish
        // default, for example, "I" would become a dotless i.
        createdByDevice = createdByDevice.toLowerCase(Locale.US);

        return new DataClientAlarm(
            uuid,
            enabled,
            hour,
            minute,
            dayOfWeek,
            blackoutStart,
            blackoutEnd,
            wakeUp,
            vibrate,
            ringtone,
            createdTime,
            lastUpdatedTime,
            createdByDevice,
            createdByNode,
            lastUpdatedByNode,
            isDeleted);
    }

    /**
     * Turns Instants into epoch milliseconds and absent blackout bounds or node ids into empty
     * strings, so the constructor's null checks pass; the uuid comes from externalUuid.
     */
    public static DataClientAlarm fromLocalAlarm(Alarm2 alarm) {
        return create(
            alarm.externalUuid.toString(),
            alarm.enabled,
            alarm.hour,
            alarm.minute,
            alarm.daysOfWeek.bits,
            Objects.toString(alarm.blackout.start, ""),
            Objects.toString(alarm.blackout.end, ""),
            alarm.wakeup,
            alarm.vibrate,
            alarm.ringtone,
            alarm.createdTime.toEpochMilli(),
            alarm.lastUpdatedTime.toEpochMilli(),
            alarm.createdByDevice.toString(),
            (String) alarm.getCreatedByNode().orElse(""),
            (String) alarm.getLastUpdatedByNode().orElse(""),
            false);
    }

    /**
     * Reads the keys that WearableAlarmSyncDAO.writeAlarm writes. Missing int and long keys
     * default to 0 and missing booleans to false, while missing strings come back null, which only
     * ringtone tolerates.
     */
    public static DataClientAlarm fromDataItem(DataItem dataItem) {
        DataMap dataMap = DataMapItem.fromDataItem(dataItem).getDataMap();
        return create(
            dataMap.getString("uuid"),
            dataMap.getBoolean("enabled"),
            dataMap.getInt("hour", 0),
            dataMap.getInt("minute", 0),
            dataMap.getInt("dayofweek", 0),
            dataMap.getString("blackout_start"),
            dataMap.getString("blackout_end"),
            dataMap.getBoolean("wakeup"),
            dataMap.getBoolean("vibrate"),
            dataMap.getString("ringtone"),
            dataMap.getLong("created_time", 0L),
            dataMap.getLong("last_updated_time", 0L),
            dataMap.getString("created_by_device"),
            dataMap.getString("created_by_node"),
            dataMap.getString("last_updated_by_node"),
            dataMap.getBoolean("is_deleted"));
    }

    /**
     * Whether this alarm was last updated before the given local alarm.
     */
    public final boolean isOlderThan(Alarm2 alarm) {
        // Strict comparison: 1000 ms against 1000 ms gives false, so an alarm with an equal
        // timestamp is not older.
        return lastUpdatedTime < alarm.lastUpdatedTime.toEpochMilli();
    }

    /**
     * Whether this alarm was last updated after the given alarm.
     */
    public final boolean isUpdatedAfter(DataClientAlarm gpsAlarm) {
        // Also strict, so of two alarms with the same lastUpdatedTime, neither counts as updated
        // after the other.
        return lastUpdatedTime > gpsAlarm.lastUpdatedTime;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof DataClientAlarm) {
            DataClientAlarm that = (DataClientAlarm) o;
            // Compares all sixteen fields. The string equals calls cannot meet null, because the
            // constructor rejects null strings.
            return uuid.equals(that.uuid)
                && enabled == that.enabled
                && hour == that.hour
                && minute == that.minute
                && dayOfWeek == that.dayOfWeek
                && blackoutStart.equals(that.blackoutStart)
                && blackoutEnd.equals(that.blackoutEnd)
                && wakeUp == that.wakeUp
                && vibrate == that.vibrate
                && ringtone.equals(that.ringtone)
                && createdTime == that.createdTime
                && lastUpdatedTime == that.lastUpdatedTime
                && createdByDevice.equals(that.createdByDevice)
                && createdByNode.equals(that.createdByNode)
                && lastUpdatedByNode.equals(that.lastUpdatedByNode)
                && isDeleted == that.isDeleted;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiplies, then xors, over the same fields in the same order as equals, so equal alarms
        // hash alike; booleans map to 1231 and 1237, as Boolean.hashCode does.
        int h = 1;
        h *= 1000003;
        h ^= uuid.hashCode();
        h *= 1000003;
        h ^= enabled ? 1231 : 1237;
        h *= 1000003;
        h ^= hour;
        h *= 1000003;
        h ^= minute;
        h *= 1000003;
        h ^= dayOfWeek;
        h *= 1000003;
        h ^= blackoutStart.hashCode();
        h *= 1000003;
        h ^= blackoutEnd.hashCode();
        h *= 1000003;
        h ^= wakeUp ? 1231 : 1237;
        h *= 1000003;
        h ^= vibrate ? 1231 : 1237;
        h *= 1000003;
        h ^= ringtone.hashCode();
        h *= 1000003;
        // Folds the 64-bit time into 32 bits the way Long.hashCode does, by xoring the high half
        // with the low half.
        h ^= (int) ((createdTime >>> 32) ^ createdTime);
        h *= 1000003;
        h ^= (int) ((lastUpdatedTime >>> 32) ^ lastUpdatedTime);
        h *= 1000003;
        h ^= createdByDevice.hashCode();
        h *= 1000003;
        h ^= createdByNode.hashCode();
        h *= 1000003;
        h ^= lastUpdatedByNode.hashCode();
        h *= 1000003;
        h ^= isDeleted ? 1231 : 1237;
        return h;
    }

    @Override
    public String toString() {
        return "DataClientAlarm{uuid=" + uuid
            + ", enabled=" + enabled
            + ", hour=" + hour
            + ", minute=" + minute
            + ", dayOfWeek=" + dayOfWeek
            + ", blackoutStart=" + blackoutStart
            + ", blackoutEnd=" + blackoutEnd
            + ", wakeUp=" + wakeUp
            + ", vibrate=" + vibrate
            + ", ringtone=" + ringtone
            + ", createdTime=" + createdTime
            + ", lastUpdatedTime=" + lastUpdatedTime
            + ", createdByDevice=" + createdByDevice
            + ", createdByNode=" + createdByNode
            + ", lastUpdatedByNode=" + lastUpdatedByNode
            + ", isDeleted=" + isDeleted
            + "}";
    }

    public DataClientAlarm() {
        throw null;
    }

}
