package unnamed;

import com.android.deskclock.R;

/** Styleable attribute arrays that the preferences read from their XML attributes. */
public final class ResourceIds {
    /** Index 0: the colour of a TintVibrateSwitchPreference's summary. */
    public static final int[] tintSwitchAttrs = R.styleable.TintVibrateSwitchPreference;

    private ResourceIds() {}
}
