// Stand-in for androidx.slice.builders.ListBuilder (slice-builders 1.1.0-alpha02, inlined here under an unnamed name), which can't be had here: the registry doesn't serve androidx.slice. Builds the list slice for a uri: its extras, its header, then its rows in the order added.
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.PersistableBundle;

import androidx.slice.Slice;

import java.util.ArrayList;
import java.util.List;

public final class SliceListBuilder {
    private final Uri uri;
    private PersistableBundle extras;
    private SliceHeader header;
    private final List<SliceRow> rows = new ArrayList<>();

    public SliceListBuilder(Context context, Uri uri) {
        this.uri = uri;
    }

    public final void setExtras(PersistableBundle extras) {
        this.extras = extras;
    }

    public final void setHeader(SliceHeader header) {
        this.header = header;
    }

    public final void addRow(SliceRow row) {
        rows.add(row);
    }

    public final Slice build() {
        final Slice.Builder list = new Slice.Builder(uri).addHints(android.app.slice.Slice.HINT_LIST);
        if (extras != null) {
            list.addBundle(extras, "extras");
        }
        if (header != null) {
            list.addSubSlice(new Slice.Builder(uri)
                    .addHints(android.app.slice.Slice.HINT_LIST_ITEM)
                    .addText(header.title, null, android.app.slice.Slice.HINT_TITLE).build(), null);
        }
        for (SliceRow row : rows) {
            list.addSubSlice(row.build(uri), null);
        }
        return list.build();
    }
}
