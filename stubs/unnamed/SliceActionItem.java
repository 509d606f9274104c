// Stand-in for androidx.slice.builders.SliceAction (slice-builders 1.1.0-alpha02, inlined here under an unnamed name), which can't be had here: the registry doesn't serve androidx.slice. An action of a slice: the intent it sends, how it shows (icon and label, a toggle, a time picker) and its key.
package unnamed;

import android.app.PendingIntent;
import android.net.Uri;

import androidx.core.graphics.drawable.IconCompat;
import androidx.slice.Slice;

public final class SliceActionItem {
    /** What the action holds; the builders read it when they put the action in a slice. */
    public final Impl item;

    private SliceActionItem(Impl item) {
        this.item = item;
    }

    /** A time picker: sending it adds the picked time as the range value. */
    public SliceActionItem(PendingIntent action, CharSequence title, long dateTimeMillis) {
        this(new Impl(action, null, 0, title));
        item.dateTimeMillis = dateTimeMillis;
    }

    /** An action shown by its icon drawn in imageMode (6: the icon with the title as its label). */
    public static SliceActionItem create(PendingIntent action, IconCompat icon, int imageMode,
            CharSequence title) {
        return new SliceActionItem(new Impl(action, icon, imageMode, title));
    }

    /** A toggle: sending it adds the new state as the toggle state. */
    public static SliceActionItem createToggle(PendingIntent action, CharSequence title, boolean isChecked) {
        final SliceActionItem toggle = new SliceActionItem(new Impl(action, null, 0, title));
        toggle.item.toggle = true;
        toggle.item.checked = isChecked;
        return toggle;
    }

    /** The action as an item of a slice under uri, with the given hints. */
    final void addTo(Slice.Builder parent, Uri uri, String... hints) {
        final Slice.Builder shown = new Slice.Builder(uri).addHints(hints);
        if (item.checked) {
            shown.addHints(android.app.slice.Slice.HINT_SELECTED);
        }
        shown.addText(item.title, null, android.app.slice.Slice.HINT_TITLE);
        if (item.icon != null) {
            shown.addIcon(item.icon, null);
        }
        if (item.dateTimeMillis != -1) {
            shown.addLong(item.dateTimeMillis, android.app.slice.Slice.SUBTYPE_MILLIS);
        }
        if (item.key != null) {
            shown.addText(item.key, "key");
        }
        parent.addAction(item.action, shown.build(),
                item.toggle ? android.app.slice.Slice.SUBTYPE_TOGGLE : null);
    }

    public static final class Impl {
        public final PendingIntent action;
        public final IconCompat icon;
        public final int imageMode;
        public final CharSequence title;
        public String key;
        boolean toggle;
        boolean checked;
        long dateTimeMillis = -1;

        Impl(PendingIntent action, IconCompat icon, int imageMode, CharSequence title) {
            this.action = action;
            this.icon = icon;
            this.imageMode = imageMode;
            this.title = title;
        }
    }
}
