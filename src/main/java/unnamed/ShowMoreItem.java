/*
 * Row that stands in for the hidden part of a collapsed result group. count is the number of
 * hidden rows, and the title is a string resource formatted with it.
 */
package unnamed;

import android.content.Context;

public final class ShowMoreItem extends RingtoneItem2 {
    public final RingtoneRequest group;
    public final int count;

    public ShowMoreItem(RingtoneRequest group, int count) {
        super(group.hashCode() + 2131558581);
        this.group = group;
        this.count = count;
    }

    @Override
    public final int getViewType() {
        return 2131558581;
    }

    @Override
    public final String getTitle(Context context) {
        return context.getString(2131886824, String.valueOf(count));
    }
}
