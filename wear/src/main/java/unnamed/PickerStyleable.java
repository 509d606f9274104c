package unnamed;

import com.google.android.deskclock.R;

/** The attributes the picker and its columns read, in the order of their indexes. */
public final class PickerStyleable {
    private PickerStyleable() {}

    /** 0 loops, 1 confirm icon, 2 next icon, 3 icon tint, 4 hint height, 5 hint. */
    public static final int[] WEAR_PICKER = {
        R.attr.pickerLooping, R.attr.pickerConfirmIcon, R.attr.pickerNextIcon,
        R.attr.pickerIconTint, R.attr.pickerHintHeight, R.attr.pickerHint,
    };

    /** 0 header, 1 wraps. */
    public static final int[] WEAR_PICKER_COLUMN = {R.attr.pickerColumnHeader, R.attr.pickerColumnWrap};
}
