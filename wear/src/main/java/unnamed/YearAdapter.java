package unnamed;

import android.content.Context;

import java.util.Calendar;
import java.util.Locale;

/** The date picker's year column (until the picker sets its range: the current year). */
public final class YearAdapter extends DateFieldAdapter {
    public static final int FIELD_YEAR = Calendar.YEAR;

    public YearAdapter(Context context) {
        super(context, Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.YEAR));
    }

    @Override
    protected String format(int value) {
        return String.format(Locale.getDefault(), "%d", value);
    }
}
