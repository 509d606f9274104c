package unnamed;

import com.android.deskclock.R;

/** The styleable of StarfieldView: index 0 the star lifetime (ms), 1 the star color, 2 the star count. */
public final class StarfieldAttrs {
    public static final int[] STARFIELD_VIEW = R.styleable.StarfieldView;
}
