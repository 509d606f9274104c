/*
 * Wraps a City as a list item with a mutable selected flag and formats the current time as seen in
 * that city's time zone.
 */
package unnamed;

import android.text.format.DateFormat;

import java.util.Calendar;

/**
 * List item for a city and its local time.
 */
public class CityTimeItem extends ListItem {

    private boolean selected;

    public CityTimeItem(City city, boolean selected) {
        super(city, -1L);
        this.selected = selected;
    }

    @Override
    public int getViewType() {
        int viewType = CityViewHolder.viewType;
        // Layout resource of a city row.
        return 2131624007;
    }

    /**
     * Takes the current time from settings as a Calendar, moves it to the city's time zone and
     * formats it with the given DateFormat pattern. The same instant therefore shows each city's
     * own wall-clock time.
     */
    public CharSequence formatTime(Clock settings, String timePattern) {
        final Object city = this.item;
        final Calendar calendar = DateWindowUtils.toCalendar(settings);
        calendar.setTimeZone(((City) city).timeZone);
        return DateFormat.format(timePattern, calendar);
    }

    public String getCityName() {
        return ((City) item).fullName;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }
}
