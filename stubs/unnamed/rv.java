// Stand-in for the alarm document builder of the on-device search library (androidx.appsearch.builtintypes.Alarm.Builder, inlined under a short name), which can't be had here: the registry serves no androidx.appsearch artifact.
package unnamed;

import androidx.appsearch.builtintypes.AlarmInstance;

public class rv extends ThingBuilder {
    public boolean a;
    public int[] daysOfWeek;
    public int hour;
    public int minute;
    public String blackoutPeriodStartDate;
    public String blackoutPeriodEndDate;
    public String g;
    public boolean h;
    public AlarmInstance i;
    public AlarmInstance j;
    public int k;

    public rv(String namespace, String id) {
        super(namespace, id);
    }

    /** Sets the blackout period's end date (yyyy-MM-dd), or null. */
    public final rv a(String endDate) {
        this.blackoutPeriodEndDate = endDate;
        return this;
    }

    /** Sets the blackout period's start date (yyyy-MM-dd), or null. */
    public final rv b(String startDate) {
        this.blackoutPeriodStartDate = startDate;
        return this;
    }

    public final rv c(int[] daysOfWeek) {
        this.daysOfWeek = daysOfWeek;
        return this;
    }

    public final rv d(int hour) {
        if (hour < 0 || hour > 23) {
            throw new IllegalArgumentException("hour out of range: " + hour);
        }
        this.hour = hour;
        return this;
    }

    public final rv e(int minute) {
        if (minute < 0 || minute > 59) {
            throw new IllegalArgumentException("minute out of range: " + minute);
        }
        this.minute = minute;
        return this;
    }
}
