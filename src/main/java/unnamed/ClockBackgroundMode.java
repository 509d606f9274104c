/*
 * Lists the two background modes a widget can use, each labelled by one string resource;
 * WidgetPreferenceDao stores a mode as its ordinal and reads it back through fromIndex, so the
 * order of the constants is part of the saved data.
 */
package unnamed;

import com.android.deskclock.R;

import android.content.res.Resources;

public enum ClockBackgroundMode implements LabeledOption {
    OPAQUE(R.string.background_mode_opaque),
    TRANSPARENT(R.string.background_mode_transparent);

    private final int titleResId;

    ClockBackgroundMode(int titleResId) {
        this.titleResId = titleResId;
    }

    /**
     * Any index outside 0..1, such as a -1 read for a missing value, falls back to OPAQUE.
     */
    public static ClockBackgroundMode fromIndex(int i) {
        if (i < 0 || i >= values().length) {
            return OPAQUE;
        }
        return values()[i];
    }

    @Override
    public final int getIndex() {
        return this.ordinal();
    }

    @Override
    public final String getDescription(Resources r) {
        return r.getString(titleResId);
    }

    @Override
    public final String getTitle(Resources r) {
        return r.getString(titleResId);
    }
}
