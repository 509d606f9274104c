package unnamed;

import com.google.android.deskclock.R;

/** The XML attributes of the duration picker's cover (0: inset, 1: show fill, 2: show stroke). */
public final class DurationStyleable {
    public static final int[] coverView = R.styleable.DurationPickerCoverView;

    private DurationStyleable() {}
}
