// Stand-in for androidx.slice.builders.ListBuilder.RowBuilder (slice-builders, inlined here under an unnamed name), which can't be had here: the registry doesn't serve androidx.slice. A row of a list slice: title, subtitle, the action a tap on it sends and the actions at its end.
package unnamed;

import android.net.Uri;

import androidx.slice.Slice;

import java.util.ArrayList;
import java.util.List;

public final class SliceRow {
    public CharSequence title;
    public CharSequence subtitle;
    public SliceActionItem primaryAction;
    final List<SliceActionItem> endItems = new ArrayList<>();

    public final void addEndItem(SliceActionItem action) {
        endItems.add(action);
    }

    /** The row as a sub-slice of a list under uri. */
    final Slice build(Uri uri) {
        final Slice.Builder row = new Slice.Builder(uri).addHints(android.app.slice.Slice.HINT_LIST_ITEM);
        if (title != null) {
            row.addText(title, null, android.app.slice.Slice.HINT_TITLE);
        }
        if (subtitle != null) {
            row.addText(subtitle, null);
        }
        if (primaryAction != null) {
            primaryAction.addTo(row, uri, android.app.slice.Slice.HINT_SHORTCUT, android.app.slice.Slice.HINT_TITLE);
        }
        for (SliceActionItem action : endItems) {
            action.addTo(row, uri);
        }
        return row.build();
    }
}
