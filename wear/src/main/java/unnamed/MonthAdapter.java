package unnamed;

import android.content.Context;

import java.text.DateFormatSymbols;
import java.util.Calendar;

/** The date picker's month column: the months (0 January, as Calendar), by their short names. */
public final class MonthAdapter extends DateFieldAdapter {
    public static final int FIELD_MONTH = Calendar.MONTH;

    public MonthAdapter(Context context) {
        super(context, 0, 11);
    }

    @Override
    protected String format(int value) {
        return DateFormatSymbols.getInstance().getShortMonths()[value];
    }
}
