package unnamed;

import android.content.Context;
import android.content.UriMatcher;
import android.net.Uri;
import android.text.TextUtils;
import android.text.format.DateFormat;

import androidx.slice.Slice;

import com.android.deskclock.HandleUris;
import com.android.deskclock.R;
import com.android.deskclock.slices.ClockSliceReceiver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The alarm slices: assistant/alarm/create[/uuid] sets up a new alarm (101),
 * assistant/alarm/view shows existing alarms (102), each row with a switch that turns it on or off.
 */
public final class AlarmSliceHelper {
    public static final Logger LOGGER = new Logger("AlarmSliceHelper");
    public static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        URI_MATCHER.addURI("com.google.android.deskclock.slices", "assistant/alarm/create", 101);
        URI_MATCHER.addURI("com.google.android.deskclock.slices", "assistant/alarm/create/*", 101);
        URI_MATCHER.addURI("com.google.android.deskclock.slices", "assistant/alarm/view", 102);
    }

    public final Context context;

    public AlarmSliceHelper(Context context) {
        this.context = context;
    }

    public static boolean isValidTime(int hour, int minute) {
        return hour >= 0 && hour < 24 && minute >= 0 && minute < 60;
    }

    /** The stored alarms set to hour:minute, read on the alarm thread. */
    public static List<Alarm2> findAlarms(int hour, int minute) {
        return ClockUtils.callOnBackground(() -> {
            final List<Alarm2> found = new ArrayList<>();
            for (Object stored : DataModel.INSTANCE.getAlarms()) {
                final Alarm2 alarm = (Alarm2) stored;
                if (alarm.hour == hour && alarm.minute == minute) {
                    found.add(alarm);
                }
            }
            return found;
        });
    }

    /** The time of day of calendar in the user's 12 or 24 hour form, e.g. "7:30 AM" or "07:30". */
    public final String formatTime(Calendar calendar) {
        final String skeleton = DateFormat.is24HourFormat(context) ? "Hm" : "hma";
        return DateFormat.format(DateFormat.getBestDateTimePattern(Locale.getDefault(), skeleton), calendar)
                .toString();
    }

    /**
     * The slice showing alarms: a row per alarm with its time, its label and its switch; with no
     * alarm, a header saying so and a row that opens the alarms.
     */
    public final Slice buildSlice(List<Alarm2> alarms, Uri sliceUri) {
        final SliceListBuilder builder = new SliceListBuilder(context, sliceUri);
        final SliceActionItem showAlarms = SliceActionItem.create(HandleUris.getShowAlarmsIntent(context), null, 1,
                context.getString(R.string.slice_show_alarms));
        if (alarms.isEmpty()) {
            final SliceHeader header = new SliceHeader();
            header.title = context.getString(R.string.no_alarms);
            builder.setHeader(header);
            final SliceRow row = new SliceRow();
            row.primaryAction = showAlarms;
            builder.addRow(row);
            return builder.build();
        }
        for (Alarm2 alarm : alarms) {
            final Calendar time = TimeZoneTracker.newCalendar();
            time.set(Calendar.HOUR_OF_DAY, alarm.hour);
            time.set(Calendar.MINUTE, alarm.minute);
            final SliceRow row = new SliceRow();
            row.title = formatTime(time);
            row.subtitle = TextUtils.isEmpty(alarm.label) ? context.getString(R.string.default_label) : alarm.label;
            row.primaryAction = showAlarms;
            row.addEndItem(SliceActionItem.createToggle(
                    ClockSliceReceiver.getToggleAlarmIntent(context, sliceUri, alarm),
                    context.getString(R.string.slice_alarm_switch), alarm.enabled));
            builder.addRow(row);
        }
        return builder.build();
    }
}
