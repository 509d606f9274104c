// Stand-in for androidx.slice.SliceItem (slice-core), which can't be had here: the registry doesn't serve androidx.slice. One item of a slice: its format, subtype, hints and value.
package androidx.slice;

import android.app.PendingIntent;
import android.os.PersistableBundle;

import androidx.core.graphics.drawable.IconCompat;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class SliceItem {
    public static final String FORMAT_TEXT = "text";
    public static final String FORMAT_LONG = "long";
    public static final String FORMAT_IMAGE = "image";
    public static final String FORMAT_ACTION = "action";
    public static final String FORMAT_SLICE = "slice";
    public static final String FORMAT_BUNDLE = "bundle";

    private final Object value;
    private final String format;
    private final String subType;
    private final List<String> hints;

    SliceItem(Object value, String format, String subType, String[] hints) {
        this.value = value;
        this.format = format;
        this.subType = subType;
        this.hints = Collections.unmodifiableList(Arrays.asList(hints));
    }

    public String getFormat() {
        return format;
    }

    public String getSubType() {
        return subType;
    }

    public List<String> getHints() {
        return hints;
    }

    public boolean hasHint(String hint) {
        return hints.contains(hint);
    }

    public CharSequence getText() {
        return (CharSequence) value;
    }

    public long getLong() {
        return (Long) value;
    }

    public IconCompat getIcon() {
        return (IconCompat) value;
    }

    public PersistableBundle getBundle() {
        return (PersistableBundle) value;
    }

    /** The intent an action item sends. */
    public PendingIntent getAction() {
        return (PendingIntent) ((Object[]) value)[0];
    }

    /** The slice of a sub-slice item, or the slice that shows an action. */
    public Slice getSlice() {
        return FORMAT_ACTION.equals(format) ? (Slice) ((Object[]) value)[1] : (Slice) value;
    }
}
