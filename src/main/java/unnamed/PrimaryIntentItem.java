/*
 * List item for a search section's primary intent, added only when the section has one. Its id is
 * the section's hash plus the view-type constant. Icon, tint attribute and title are fixed, and it
 * has no URI or subtitle.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class PrimaryIntentItem extends MusicItem {
    public final Intent intent;

    public PrimaryIntentItem(SearchSection section) {
        super(section.hashCode() + 2131623967);
        SearchSection intent = section;
        // Only the intent reference is stored, so later reassignment of the section's field is not
        // seen here.
        this.intent = intent.primaryIntent;
    }

    @Override
    public final int getViewType() {
       return 2131623967;
    }

    @Override
    public final int getIconRes() {
        return 2131231870;
    }

    @Override
    public final int getIconTintAttr() {
        return 2130968889;
    }

    @Override
    public final String getTitle(Context context) {
        return context.getString(2132017542);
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
