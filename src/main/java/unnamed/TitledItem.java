/*
 * A header row for a music section. Its title is the section's title, its URI and subtitle are
 * null, and its id offset equals its view type like the other fixed rows.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

final class TitledItem extends RingtoneItem {
    private final MusicSection group;

    public TitledItem(MusicSection group) {
        super(group.hashCode() + 2131558585);
        this.group = group;
    }

    @Override
    public final int getViewType() {
        return 2131558585;
    }

    @Override
    public final String getTitle(Context context) {
        return group.title;
    }

    @Override
    public final Uri getUri() {
        return null;
    }

    @Override
    public final String getSubtitle() {
        return null;
    }
}
