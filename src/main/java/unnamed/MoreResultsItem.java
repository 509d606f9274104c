/*
 * A "show more" row for a collapsed search section that holds the section and the count of hidden
 * rows. Its id is the section's hash plus its view-type constant, and getTitle formats the count
 * into a string resource.
 */
package unnamed;

import android.content.Context;

public final class MoreResultsItem extends MusicItem {
    public final SearchSection section;
    public final int count;

    public MoreResultsItem(SearchSection section, int count) {
        super(section.hashCode() + 2131624247);
        this.section = section;
        this.count = count;
    }

    @Override
    public final int getViewType() {
        return 2131624247;
    }

    @Override
    public final String getTitle(Context context) {
        return context.getString(2132018334, String.valueOf(count));
    }
}
