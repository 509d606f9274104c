package unnamed;

import com.android.deskclock.R;

import android.text.format.DateFormat;

import java.util.Calendar;

/**
 * A row of the city list (CitySelectionActivity): one city, shown by CityViewHolder with its full
 * name and its current local time, and whether it is among the chosen world clocks. The row's
 * layout is also its view type, which the activity checks on a click.
 */
public class CityListItem extends ListItem<City> {
    private boolean selected;

    public CityListItem(City city, boolean selected) {
        super(city, -1L);
        this.selected = selected;
    }

    @Override
    public int getViewType() {
        return R.layout.city_list_item;
    }

    /** The city's current time in its own zone, in the given time pattern. */
    public CharSequence getTimeText(String timePattern) {
        Calendar calendar = Calendar.getInstance(item.timeZone);
        return DateFormat.format(timePattern, calendar);
    }

    public String getFullName() {
        return item.fullName;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }
}
