package unnamed;

import com.google.android.deskclock.R;

/** The XML attributes of the older alarm screen's action circle (index 0: its colour). */
public final class StyleableIds {
    public static final int[] AlarmActionCircle = R.styleable.AlarmActionCircle;

    private StyleableIds() {}
}
