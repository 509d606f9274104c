package unnamed;

import com.google.android.deskclock.R;

/** The XML attributes of the round button (index 0: buttonSize). */
public final class ButtonStyleables {
    public static final int[] CIRCULAR_BUTTON = R.styleable.WearCircularButton;

    private ButtonStyleables() {}
}
