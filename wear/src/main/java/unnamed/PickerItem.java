package unnamed;

import java.util.List;

/**
 * One column of the Wear Material picker: its label, its spoken description, the texts of its
 * values, whether they wrap around, and the index of the value it is set to.
 */
public final class PickerItem {
    public final CharSequence label;
    public final CharSequence contentDescription;
    public final List<CharSequence> values;
    public final boolean wraps;
    public int value;

    public PickerItem(CharSequence label, CharSequence contentDescription, List<CharSequence> values, boolean wraps) {
        this.label = label;
        this.contentDescription = contentDescription;
        this.values = values;
        this.wraps = wraps;
    }

    public int getValue() {
        return value;
    }
}
