/*
 * Heading row that opens each search section's group. Its title is the section's title field, read
 * on every getTitle call regardless of the context, and it has no subtitle or URI. Its id adds the
 * section's hash to the view-type constant.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

final class SectionTitleItem extends MusicItem {

    private final SearchSection section;

    public SectionTitleItem(SearchSection section) {
   super(section.hashCode() + 2131624248);
        SearchSection value = section;
        this.section = value;
    }

    @Override
    public final int getViewType() {
        return 2131624248;
    }

    @Override
    public final String getTitle(Context context) {
        return this.section.title;
    }

    @Override
    public final String getSubtitle() {
        return null;
    }

    @Override
    public final Uri getUri() {
        return null;
    }
}
