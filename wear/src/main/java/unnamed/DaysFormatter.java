package unnamed;

import android.content.Context;

import com.google.android.wearable.deskclock.R;

import java.text.DateFormatSymbols;
import java.util.Calendar;

/**
 * Writes an alarm's repeat days ("days_of_week" bits, see {@link DaysOfWeek}) in the week's order
 * from its first day: short names for the days chip ("Mon, Wed"), full names for its description;
 * "Once" for a one-time alarm, "Every day" for all seven.
 */
public final class DaysFormatter {
    private final Context context;

    public DaysFormatter(Context context) {
        this.context = context;
    }

    public String formatDays(int bits) {
        return join(bits, new DateFormatSymbols().getShortWeekdays());
    }

    public String describeDays(int bits) {
        return join(bits, new DateFormatSymbols().getWeekdays());
    }

    private String join(int bits, String[] names) {
        DaysOfWeek days = new DaysOfWeek(bits);
        if (!days.isRepeating()) return context.getString(R.string.alarm_once);
        if (days.bits == 0x7f) return context.getString(R.string.alarm_every_day);
        int first = Calendar.getInstance().getFirstDayOfWeek();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 7; i++) {
            int day = (first - 1 + i) % 7 + 1;
            if ((bits & DaysOfWeek.bitOf(day)) != 0) sb.append(sb.length() == 0 ? "" : ", ").append(names[day]);
        }
        return sb.toString();
    }
}
