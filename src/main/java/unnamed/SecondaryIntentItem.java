/*
 * List item for a search section's secondary intent, added only when the section has one. Its id
 * is the section's hash plus the view-type constant. Icon, tint attribute and title are fixed, and
 * there is no URI or subtitle. It shares its tint attribute with PrimaryIntentItem but differs in
 * icon and title.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class SecondaryIntentItem extends MusicItem {

    public final Intent intent;

    public SecondaryIntentItem(SearchSection section) {
        super(section.hashCode() + 2131624246);
        this.intent = section.secondaryIntent;
    }

    @Override
    public final int getViewType() {
        return 2131624246;
    }

    @Override
    public final int getIconRes() {
        return 2131231574;
    }

    @Override
    public final int getIconTintAttr() {
        return 2130968889;
    }

    @Override
    public final String getTitle(Context context) {
        return context.getString(2132018365);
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
