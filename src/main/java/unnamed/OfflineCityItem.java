/*
 * Placeholder row for the offline dialog. It is a CityListItem with no city and no selection, and
 * it renders with the empty-item layout. Every name, time and selection accessor throws
 * UnsupportedOperationException, so only code that checks the view type first can handle it.
 */
package unnamed;

import com.android.deskclock.R;

/**
 * The item shown in the offline dialog.
 */
public final class OfflineCityItem extends CityListItem {

    public OfflineCityItem(){
        super(null, false);
    }

    @Override
    public final int getViewType() {
        int defaultViewType = BaseViewHolder.DEFAULT_VIEW_TYPE;
        // The view type is the layout id, which lets the adapter pick the empty-item layout for
        // this row.
        return R.layout.city_list_empty_item;
    }

    @Override
    public final CharSequence getTimeText(String timeZoneId) {
        // A holder that calls getTimeText while binding would fail here, so this item must not be
        // bound as a normal city row.
        throw new UnsupportedOperationException("Cannot call getTimeText from Offline Dialog");
    }

    @Override
    public final String getFullName() {
        throw new UnsupportedOperationException("Cannot call getFullName from Offline Dialog");
    }

    @Override
    public final void setSelected(boolean selected) {
        throw new UnsupportedOperationException("Cannot call setSelected from Offline Dialog");
    }

    @Override
    public final boolean isSelected() {
        throw new UnsupportedOperationException("Cannot call isSelected from Offline Dialog");
    }
}
