// Stand-in for androidx.slice.Slice (slice-core), which can't be had here: the registry doesn't serve androidx.slice. A slice is its uri, its hints and its items (texts, numbers, icons, actions, sub-slices); the list builder puts the rows and actions the provider sets into it, and a host reads them back.
package androidx.slice;

import android.app.PendingIntent;
import android.net.Uri;
import android.os.PersistableBundle;

import androidx.core.graphics.drawable.IconCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class Slice {
    private final Uri uri;
    private final List<String> hints;
    private final List<SliceItem> items;

    Slice(Uri uri, List<String> hints, List<SliceItem> items) {
        this.uri = uri;
        this.hints = Collections.unmodifiableList(hints);
        this.items = Collections.unmodifiableList(items);
    }

    public Uri getUri() {
        return uri;
    }

    public List<String> getHints() {
        return hints;
    }

    public List<SliceItem> getItems() {
        return items;
    }

    public boolean hasHint(String hint) {
        return hints.contains(hint);
    }

    /** Builds a slice item by item, in the order they are added. */
    public static final class Builder {
        private final Uri uri;
        private final List<String> hints = new ArrayList<>();
        private final List<SliceItem> items = new ArrayList<>();

        public Builder(Uri uri) {
            this.uri = uri;
        }

        public Builder addHints(String... hints) {
            this.hints.addAll(Arrays.asList(hints));
            return this;
        }

        public Builder addText(CharSequence text, String subType, String... hints) {
            items.add(new SliceItem(text, SliceItem.FORMAT_TEXT, subType, hints));
            return this;
        }

        public Builder addLong(long value, String subType, String... hints) {
            items.add(new SliceItem(value, SliceItem.FORMAT_LONG, subType, hints));
            return this;
        }

        public Builder addIcon(IconCompat icon, String subType, String... hints) {
            items.add(new SliceItem(icon, SliceItem.FORMAT_IMAGE, subType, hints));
            return this;
        }

        /** An action: the intent sent when it is used, with the slice that shows it. */
        public Builder addAction(PendingIntent action, Slice slice, String subType) {
            items.add(new SliceItem(new Object[] {action, slice}, SliceItem.FORMAT_ACTION, subType,
                    slice.getHints().toArray(new String[0])));
            return this;
        }

        public Builder addSubSlice(Slice slice, String subType) {
            items.add(new SliceItem(slice, SliceItem.FORMAT_SLICE, subType,
                    slice.getHints().toArray(new String[0])));
            return this;
        }

        public Builder addBundle(PersistableBundle bundle, String subType, String... hints) {
            items.add(new SliceItem(bundle, SliceItem.FORMAT_BUNDLE, subType, hints));
            return this;
        }

        public Slice build() {
            return new Slice(uri, new ArrayList<>(hints), new ArrayList<>(items));
        }
    }
}
