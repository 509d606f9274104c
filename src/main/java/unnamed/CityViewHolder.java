/*
 * Binds a city row in the selection list. The row shows the city's full name, its time in the
 * device's time format, and a selection icon. The icon is visible while the city is selected and
 * invisible otherwise, but it keeps its layout space either way. Clicking the row raises an item
 * event carrying the city list item layout id.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.deskclock.R;

public final class CityViewHolder extends BaseViewHolder implements View.OnClickListener {
    
    public CityViewHolder(View itemView) {
        super(itemView);
        // The row registers itself as its own click listener, so a tap anywhere on the item
        // reaches onClick.
        itemView.setOnClickListener(this);
        nameView = (TextView) itemView.findViewById(R.id.city_name);
        timeView = (TextView) itemView.findViewById(R.id.city_time);
        selectedIcon = (ImageView) itemView.findViewById(R.id.city_selected);
    }

    /**
     * Updates both the bound CityListItem and the view, so a later rebind shows the same state;
     * the bound item must be a CityListItem or the cast fails.
     */
    public final void setSelectedState(boolean selected) {
        CityListItem item = (CityListItem) boundItem;
        item.setSelected(selected);
        itemView.setSelected(selected);
        if (selected) {
            selectedIcon.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so the name and time do not shift
            // when the selection toggles.
            selectedIcon.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected final void onBind(ListItem item) {
        CityListItem city = (CityListItem) item;
        nameView.setText(city.getFullName());
        // The time text is formatted with the pattern ClockUtils returns for this view's context.
        timeView.setText(city.getTimeText(ClockUtils.getTimeFormat(itemView.getContext())));
        itemView.setSelected(city.isSelected());
        if (city.isSelected()) {
            selectedIcon.setVisibility(View.VISIBLE);
        } else {
            selectedIcon.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void onClick(View v) {
        // The layout id serves as the event code, so listeners can tell a city row click apart.
        notifyItemEvent(R.layout.city_list_item);
    }

    public static final int initialPosition;

    /** View displaying the full name of the city. */
    private final TextView nameView;

    /** View displaying the time of the city. */
    private final TextView timeView;

    /** Image shown while the city is selected. */
    private final ImageView selectedIcon;

    static {
        initialPosition = 0;
    }
}
