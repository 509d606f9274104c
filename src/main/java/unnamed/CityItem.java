/*
 * Recycler entry for one city, or for no city, carrying display flags and a base city to compare
 * against. hidden is mutable and is set by CityClockViewHolder.setSelectedState(true).
 */
package unnamed;

import com.android.deskclock.R;

final class CityItem extends ListItem<City> {
    public boolean hidden;
    public final boolean showDetails;
    public final boolean showLabel;
    private final City baseItem;

    public CityItem(City city, City city2, boolean showLabel, boolean showDetails) {
        super(city, -1L);
        this.baseItem = city2;
        this.showLabel = showLabel;
        this.showDetails = showDetails;
    }

    @Override
    public final int getViewType() {
        // A null item selects the layout for DefaultClockViewHolder; any city selects the
        // CityClockViewHolder layout.
        if (item == null) {
            int viewType = DefaultClockViewHolder.viewType;
            return R.layout.world_clock_local_item;
        }
        int viewType2 = CityClockViewHolder.viewType;
        return R.layout.world_clock_city_item;
    }

    final boolean matchesBase() {
        return item.equals(baseItem);
    }
}
