/*
 * List row that heads one group of search results; its title is the group's id, and it has no uri
 * or subtitle.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

final class GroupHeaderItem extends RingtoneItem2 {
    private final RingtoneRequest group;

    public GroupHeaderItem(RingtoneRequest group) {
        // The id is the group's hash plus the view type constant, so the header and the show-more
        // row built from the same group get different ids.
        super(group.hashCode() + 2131558582);
        this.group = group;
    }

    @Override
    public final int getViewType() {
        return 2131558582;
    }

    @Override
    public final Uri getUri() {
        return null;
    }

    @Override
    public final String getTitle(Context context) {
        return group.id;
    }

    @Override
    public final String getSubtitle() {
        return null;
    }
}
