package unnamed;

import com.google.android.deskclock.R;

/** The sizes of a round button: the icon's side and the button's side (the XML attr buttonSize). */
public enum ButtonSize {
    SMALL(R.dimen.wear_button_small_icon, R.dimen.wear_button_small),
    STANDARD(R.dimen.wear_button_standard_icon, R.dimen.wear_button_standard),
    LARGE(R.dimen.wear_button_large_icon, R.dimen.wear_button_large);

    public final int layoutSizeRes;
    public final int measureSizeRes;

    ButtonSize(int layoutSizeRes, int measureSizeRes) {
        this.layoutSizeRes = layoutSizeRes;
        this.measureSizeRes = measureSizeRes;
    }
}
