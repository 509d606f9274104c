/*
 * Wraps a City as a list row whose fixed kind decides the layout it uses; kinds 3 and 4 share the
 * city layout, and selected is the only field that can change after construction.
 */
package unnamed;

public final class WorldClockListItem extends ListItem {
    public boolean selected;
    public final boolean enabled;
    public final int kind;

    /**
     * Passes -1 as the id to ListItem; kinds 1 through 6 map to specific layouts and any other
     * value falls to the default layout.
     */
    public WorldClockListItem(City city, boolean enabled, int stackDepth) {
        super(city, -1L);
        this.enabled = enabled;
        this.kind = stackDepth;
    }

    // Returns the layout resource id of the row for this item's kind.
    @Override
    public final int getViewType() {
        switch (this.kind - 1) {
            case 0: {
                int typeId = ClockTypeViewHolder.TYPE_ID;
                return 2131624076;
            }
            case 1: {
                int typeId = ReorderHeaderViewHolder.TYPE_ID;
                return 2131624116;
            }
            case 2:
            case 3: {
                int typeId = WorldClockViewHolder.TYPE_ID;
                return com.android.deskclock.R.layout.world_clock_city_item;
            }
            case 4: {
                int typeId = AlarmLabelViewHolder.VIEW_TYPE;
                return 2131624324;
            }
            case 5: {
                int typeId = PlaceholderViewHolder.TYPE_ID;
                return 2131624117;
            }
            default: {
                int typeId = EmptyViewHolder.viewType;
                return 2131624183;
            }
        }
    }

    /**
     * True for every kind except 3, which is how WorldClockViewHolder decides whether a row can be
     * moved.
     */
    public final boolean isNotCustom() {
        return kind != 3;
    }
}
