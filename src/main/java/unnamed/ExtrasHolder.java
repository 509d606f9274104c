package unnamed;

import android.os.Bundle;

/**
 * Holds the extras bundle of a widget pin request (SwitchClickListener kinds 0 and 1) while its
 * preview is added; kind tells the widget the request is for (8 the analog clock, 9 the cities
 * clock).
 */
public final class ExtrasHolder {
    public final Bundle value;
    public final int kind;

    public ExtrasHolder(Bundle value, int kind) {
        this.value = value;
        this.kind = kind;
    }
}
