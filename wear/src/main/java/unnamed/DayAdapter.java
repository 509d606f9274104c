package unnamed;

import android.content.Context;

import java.util.Calendar;
import java.util.Locale;

/** The date picker's day column: the days of the month. */
public final class DayAdapter extends DateFieldAdapter {
    public static final int FIELD_DAY = Calendar.DAY_OF_MONTH;

    public DayAdapter(Context context) {
        super(context, 1, 31);
    }

    @Override
    protected String format(int value) {
        return String.format(Locale.getDefault(), "%d", value);
    }
}
