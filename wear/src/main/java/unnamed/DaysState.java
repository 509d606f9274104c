package unnamed;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

/**
 * The repeat-days screen's choice: which of its buttons are checked (0-6 the days from the
 * locale's first day of the week, 7 "no repeat"). Checking a day unchecks "no repeat", checking
 * "no repeat" unchecks the days, and unchecking the last day checks "no repeat" again.
 */
public final class DaysState {
    public DaysView view;
    public final boolean[] checked = new boolean[8];
    public final Locale locale = Locale.getDefault();
    /** The Calendar day of button 0. */
    public final int firstDay = Calendar.getInstance(locale).getFirstDayOfWeek();
    /** The full day names, by Calendar day. */
    public final String[] descriptions = new DateFormatSymbols(locale).getWeekdays();

    /** The Calendar day of button i (0-6). */
    public int dayAt(int i) {
        return (firstDay - 1 + i) % 7 + 1;
    }

    /** Shows the checked buttons. */
    public void refresh() {
        for (int i = 0; i < checked.length; i++) view.setDayChecked(i, checked[i]);
    }

    /** A button was checked or unchecked on the screen. */
    public void setChecked(int i, boolean check) {
        if (checked[i] == check) return;
        checked[i] = check;
        if (i == 7) {
            if (check) {
                for (int d = 0; d < 7; d++) checked[d] = false;
            } else if (bits() == 0) {
                // a one-time alarm stays so until a day is chosen
                checked[7] = true;
            }
        } else if (check) {
            checked[7] = false;
        } else if (bits() == 0) {
            checked[7] = true;
        }
        refresh();
    }

    /** The chosen days as the days_of_week bits (0 for "no repeat"). */
    public int bits() {
        int bits = 0;
        for (int i = 0; i < 7; i++) {
            if (checked[i]) bits |= DaysOfWeek.bitOf(dayAt(i));
        }
        return bits;
    }

    public void save() {
        view.saveDays(bits());
    }
}
